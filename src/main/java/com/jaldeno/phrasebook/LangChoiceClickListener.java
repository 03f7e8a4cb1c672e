/*
 * Opens the language picker for the source or target side, chosen by isSource, and passes both
 * current languages from the shared settings.
 */
package com.jaldeno.phrasebook;

import android.view.View;

final class LangChoiceClickListener implements View.OnClickListener {
	private boolean isSource;
	private Settings settings;

	LangChoiceClickListener (Settings settings, boolean isSource) {
		this.settings = settings;
		this.isSource = isSource;
	}

	public final void onClick (View view) {
		Settings.chooseLanguage (settings, isSource, AppSettings.current.langA, AppSettings.current.langB);
	}
}
