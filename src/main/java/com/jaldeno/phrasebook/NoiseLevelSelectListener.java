/*
 * Saves the chosen spinner position as the noise level in the shared settings and writes them to
 * "preferences" at once.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class NoiseLevelSelectListener implements AdapterView.OnItemSelectedListener {
	private Settings settings;

	NoiseLevelSelectListener (Settings settings) {
		this.settings = settings;
	}

	public final void onItemSelected (AdapterView parent, View view, int item, long id) {
        // Unlike the speaker and interlocutor listeners, this one passes nothing to the native
        // side.
        AppSettings.current.noiseLevel = item;
        AppSettings.save (settings.getSharedPreferences ("preferences", Context.MODE_PRIVATE));
	}

	public final void onNothingSelected (AdapterView view) {}
}
