/*
 * Plays the phrase's sound if the matching sound set is loaded; otherwise it opens the Settings
 * screen.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class PlaySoundListener implements View.OnClickListener {
	private boolean isSpeak;
	private Phrase phrase;
	private UserEdit edit;

	PlaySoundListener (UserEdit edit, boolean isSpeak, Phrase phrase) {
		this.edit = edit;
		this.isSpeak = isSpeak;
		this.phrase = phrase;
	}

	public final void onClick (View v) {
		// isSpeak chooses which set is checked and which is played, so both calls use the same
		// flag.
		if (AudioPlayer.isLoaded (isSpeak)) {
			AudioPlayer.playPhrase (phrase.getSoundID (), isSpeak);
		} else {
			edit.startActivity (new Intent (edit, Settings.class));
		}
	}
}
