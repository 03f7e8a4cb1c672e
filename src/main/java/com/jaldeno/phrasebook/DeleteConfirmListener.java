package com.jaldeno.phrasebook;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private DeletePhraseClickListener dialog;

	DeleteConfirmListener (DeletePhraseClickListener list) {
		dialog = list;
	}

	/**
	 * Deletes the item at the list's current selectedIndex, then reloads the list so it no longer
	 * shows the deleted phrase.
	 */
	public final void onClick (DialogInterface dialog, int button) {
        PhraseDatabase.getInstance (this.dialog.list).deletePhrase(this.dialog.list.phraseIds[this.dialog.list.selectedIndex]);
        this.dialog.list.reload ();
	}
}
