/*
 * Stores the chosen spinner position as the filter level in the shared settings and saves them to
 * the "preferences" store immediately.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class FilterLevelSelectListener implements AdapterView.OnItemSelectedListener {
	private Settings settings;

	FilterLevelSelectListener (Settings settings) {
		this.settings = settings;
	}

	public final void onItemSelected (AdapterView parent, View view, int item, long id) {
		// The position is stored as is, so the first entry gives level 0.
		AppSettings.current.filterLevel = item;
		AppSettings.save (this.settings.getSharedPreferences ("preferences", Context.MODE_PRIVATE));
	}

	public final void onNothingSelected (AdapterView view) {}
}
