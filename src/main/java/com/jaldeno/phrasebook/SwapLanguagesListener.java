package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;

final class SwapLanguagesListener implements View.OnClickListener {
	private Settings settings;

	SwapLanguagesListener (Settings settings) {
		this.settings = settings;
	}

	/**
	 * Swaps langA and langB, saves, and redraws the settings screen.
	 */
	public final void onClick (View view) {
		AppSettings.current.swapLanguages ();
		AppSettings.save (settings.getSharedPreferences ("preferences", Context.MODE_PRIVATE));
        // Repopulated after saving, so the rows show the swapped pair.
        settings.populate ();
	}
}
