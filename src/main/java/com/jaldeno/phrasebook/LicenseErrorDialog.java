/*
 * Wraps an activity and builds a modal alert for a failed licence; its single button hands this
 * object to ExitDialogListener.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The unlicensed dialog; its quit button closes the activity.
 */
final class LicenseErrorDialog
{
	final Activity activity;

	LicenseErrorDialog(Activity activity)
	{
		this.activity = activity;
	}

	final void show()
	{
		// The dialog is not cancelable, so the back key cannot dismiss it and the quit button is
		// the only way out.
		new AlertDialog.Builder(activity).setTitle(R.string.unlicensed_dialog_title)
				.setMessage(R.string.unlicensed_dialog_body)
				.setPositiveButton(activity.getString(R.string.quit_button), new ExitDialogListener(this))
				.setCancelable(false).show();
	}
}
