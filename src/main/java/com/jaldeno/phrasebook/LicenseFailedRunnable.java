package com.jaldeno.phrasebook;

/**
 * Shows the unlicensed dialog on the UI thread.
 */
final class LicenseFailedRunnable implements Runnable
{
	/**
	 * Each run builds a new dialog.
	 */
	private Main main;

	LicenseFailedRunnable(Main main)
	{
		this.main = main;
	}

	public final void run()
	{
		new LicenseErrorDialog(main).show();
	}
}
