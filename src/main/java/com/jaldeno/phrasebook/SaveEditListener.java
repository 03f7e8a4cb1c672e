/*
 * Saves the edited phrase set and closes the editor only when both phrases validate; otherwise the
 * editor stays open.
 */
package com.jaldeno.phrasebook;

import android.view.View;

final class SaveEditListener implements View.OnClickListener {
	private UserEdit edit;

	SaveEditListener (UserEdit edit) {
		this.edit = edit;
	}

	public final void onClick (View v) {
		if (UserEdit.validateBoth (edit)) {
			PhraseDatabase.getInstance(edit).savePhrase(edit.phraseSet);
			edit.finish ();
		}
	}
}
