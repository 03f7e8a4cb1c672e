/*
 * Counts app launches in the private "apprater" preferences and, once the count reaches three,
 * shows a rate dialog and resets the count to zero. Nothing changes once "dontshowagain" is true.
 * The first counted call also stores the first-launch time.
 */
package com.jaldeno.phrasebook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppRater {
	static String appName;

	public static void rateApp (final Context context) {
		appName = context.getString (R.string.app_name);
		SharedPreferences prefs = context.getSharedPreferences ("apprater", Context.MODE_PRIVATE);
		// When the "dontshowagain" flag is set, the whole block is skipped, so the counter stops
		// moving.
		if (false == prefs.getBoolean ("dontshowagain", false)) {
	        SharedPreferences.Editor editor = prefs.edit();

	        // Increment launch counter
	        long launch_count = prefs.getLong ("launch_count", 0L) + 1;
	        editor.putLong ("launch_count", launch_count);

	        // Get date of first launch
	        Long date_firstLaunch = prefs.getLong ("date_firstlaunch", 0L);
	        // Zero means no first-launch time is stored yet, so the current time is saved once and
	        // kept on later calls.
	        if (0L == date_firstLaunch) {
	            date_firstLaunch = System.currentTimeMillis ();
	            editor.putLong ("date_firstlaunch", date_firstLaunch);
	        }

	        // Wait at least specified number of launches
	        if (launch_count >= 3L) {
	            //Wait at least specified number of days before opening
	            if (System.currentTimeMillis () >= date_firstLaunch + (0L)) {
	                AlertDialog.Builder builder = new AlertDialog.Builder (context);
	                builder.setMessage (R.string.RateMsg);
	                builder.setPositiveButton (context.getString (R.string.RateNow), new RateDialogListener (editor, context));
	                builder.setNegativeButton (context.getString (R.string.RateLater), null);
	                builder.show ();
	                // Resetting to zero makes the dialog return every third call: counts 1, 2, 3
	                // show it on the third call, then 1, 2, 3 again on the sixth.
	                editor.putLong ("launch_count", 0L);
	            }
	        } //end if

	        // Every put above, including the reset, is written only here, and commit writes
	        // synchronously.
	        editor.commit();
		} //end if
	} //end rateApp ()
}
