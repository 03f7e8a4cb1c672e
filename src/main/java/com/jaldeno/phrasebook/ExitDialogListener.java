/*
 * When the dialog's button is pressed, finishes the activity held by the license error dialog, not
 * only the dialog.
 */
package com.jaldeno.phrasebook;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener
{
	private LicenseErrorDialog	activity;
	
	ExitDialogListener(LicenseErrorDialog _activity)
	{
		activity = _activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.activity.finish();
	}
}
