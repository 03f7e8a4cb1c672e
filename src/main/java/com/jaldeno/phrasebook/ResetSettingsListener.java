package com.jaldeno.phrasebook;

import android.view.View;

final class ResetSettingsListener implements View.OnClickListener {
	private Settings settings;

	ResetSettingsListener (Settings settings) {
		this.settings = settings;
	}

	/**
	 * Despite the listener's name, this swaps langA and langB, saves, and redraws the settings
	 * screen.
	 */
	public final void onClick (View view) {
		AppSettings.current.swapLanguages ();
		AppSettings.save (settings.getSharedPreferences ("preferences", 0));
        settings.populate ();
	}
}
