/*
 * Handles the positive button of the rating prompt, using the prompt's own preference editor.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Rate now: stops the prompt for good and opens the store page.
 */
final class RateDialogListener implements DialogInterface.OnClickListener
{
	private SharedPreferences.Editor editor;
	private Context context;

	RateDialogListener(SharedPreferences.Editor editor, Context context)
	{
		this.editor = editor;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Setting dontshowagain stops further prompts; MarketTest sees no dialog in three launches
		// after rating.
		editor.putBoolean("dontshowagain", true);
		editor.commit();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
