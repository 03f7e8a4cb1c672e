package com.jaldeno.phrasebook;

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
		AppSettings.save (settings.getSharedPreferences ("preferences", 0));
        settings.populate ();
	}
}
