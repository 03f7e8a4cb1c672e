/*
 * Sets the interlocutor from the chosen spinner position, saves the settings to "preferences", and
 * then passes the same value to the native interface.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class InterlocutorSelectListener implements AdapterView.OnItemSelectedListener {
	private Settings settings;

	InterlocutorSelectListener (Settings settings) {
		this.settings = settings;
	}

	public final void onItemSelected (AdapterView parent, View view, int item, long id) {
        AppSettings.current.interlocutor = item;
        AppSettings.save (settings.getSharedPreferences ("preferences", Context.MODE_PRIVATE));
        // This runs after the save and reads the value back from the shared settings, so the
        // stored and native values agree.
        PBJNIInterface.setInterlocutor (AppSettings.current.interlocutor);
	}

	public final void onNothingSelected (AdapterView view) {}
}
