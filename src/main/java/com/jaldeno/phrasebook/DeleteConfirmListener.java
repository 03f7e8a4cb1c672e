/*
 * Deletes the list's selected phrase once the confirm dialog is clicked, then reloads the list.
 */
package com.jaldeno.phrasebook;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private DeletePhraseClickListener deleteListener;

	DeleteConfirmListener (DeletePhraseClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public final void onClick (DialogInterface dialog, int button) {
        // The id is taken from phraseIds at the list's selectedIndex; which button was pressed is
        // not checked.
        PhraseDatabase.getInstance (this.deleteListener.list).deletePhrase(this.deleteListener.list.phraseIds[this.deleteListener.list.selectedIndex]);
        this.deleteListener.list.reload ();
	}
}
