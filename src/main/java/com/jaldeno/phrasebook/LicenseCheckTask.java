package com.jaldeno.phrasebook;

import com.android.vending.licensing.t;

/**
 * Starts the licence check; the result comes back through LicenseCallback.
 */
final class LicenseCheckTask implements Runnable
{
	private Main main;

	LicenseCheckTask(Main main)
	{
		this.main = main;
	}

	public final void run()
	{
		// The checker is kept on main, replacing any earlier one.
		main.licenseChecker = new t(main);
		main.licenseChecker.b(new LicenseCallback(main));
	}
}
