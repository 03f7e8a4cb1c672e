/*
 * Applies the language picked in the dialog to langA for the source side, or to langB otherwise.
 * It then saves the settings, reopens the native side from them and redraws the settings screen.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

final class LangChoiceDialogListener implements DialogInterface.OnClickListener {
	private boolean isSource;
	private Settings settings;
	private ArrayList<LangItem> langs;

	LangChoiceDialogListener (Settings settings, ArrayList<LangItem> list, boolean isSource) {
		this.settings = settings;
		langs = list;
		this.isSource = isSource;
	}

	public final void onClick (DialogInterface dialog, int choice) {
		// The choice is used as an index into langs, so the dialog's items must be in the same
		// order.
		LangItem item = langs.get (choice);
		if (isSource) {
			AppSettings.current.langA = item.lang.value;
			// Only a change of source language clears the native cache.
			PBJNIInterface.resetCache ();
		} else {
			AppSettings.current.langB = item.lang.value;
		}
		dialog.dismiss ();
		AppSettings.save (settings.getSharedPreferences ("preferences", Context.MODE_PRIVATE));
		// This is called after the save, so it reads the new language.
		PBJNIInterface.openFromSettings ();
		settings.populate ();
	}
}
