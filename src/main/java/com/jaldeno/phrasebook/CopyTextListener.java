package com.jaldeno.phrasebook;

import android.view.View;

final class CopyTextListener implements View.OnClickListener {
	private boolean isSecond;
	private UserEdit edit;

	CopyTextListener (UserEdit edit, boolean isSecond) {
		this.edit = edit;
		this.isSecond = isSecond;
	}

	/**
	 * Despite the name, this plays the temporary recording for the first or second phrase rather
	 * than copying text.
	 */
	public final void onClick (View view) {
		AudioPlayer.playFile (edit.tmpFiles[isSecond ? 1 : 0].toString ());
	}
}
