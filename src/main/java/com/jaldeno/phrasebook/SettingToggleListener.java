/*
 * Each time the checkbox changes, stores its state as showTranslation in the shared settings and
 * saves them to "preferences".
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.widget.CompoundButton;

final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
	private Settings settings;

	SettingToggleListener (Settings settings) {
		this.settings = settings;
	}

	public final void onCheckedChanged (CompoundButton cb, boolean check) {
		AppSettings.current.showTranslation = check;
		AppSettings.save (settings.getSharedPreferences ("preferences", Context.MODE_PRIVATE));
	}
}
