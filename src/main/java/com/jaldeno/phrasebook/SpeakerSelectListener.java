/*
 * Sets the speaker from the chosen spinner position, saves the settings to "preferences", and then
 * passes the value to the native interface.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class SpeakerSelectListener implements AdapterView.OnItemSelectedListener {
	private Settings settings;

	SpeakerSelectListener (Settings settings) {
		this.settings = settings;
	}

	public final void onItemSelected (AdapterView parent, View view, int item, long id) {
        AppSettings.current.speaker = item;
        AppSettings.save (settings.getSharedPreferences ("preferences", Context.MODE_PRIVATE));
        // This runs after the save, so the native side and the stored settings hold the same
        // value.
        PBJNIInterface.setSpeaker (AppSettings.current.speaker);
	}

	public final void onNothingSelected (AdapterView view) {}
}
