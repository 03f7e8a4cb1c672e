package com.jaldeno.phrasebook;

import android.view.View;

/**
 * Play button for one of the two temporary recordings of the phrase editor.
 */
final class PlayRecordingListener implements View.OnClickListener {
	private boolean isSecond;
	private UserEdit edit;

	PlayRecordingListener (UserEdit edit, boolean isSecond) {
		this.edit = edit;
		this.isSecond = isSecond;
	}

	/**
	 * Plays the temporary recording of the first or second phrase.
	 */
	public final void onClick (View view) {
		AudioPlayer.playFile (edit.tmpFiles[isSecond ? 1 : 0].toString ());
	}
}
