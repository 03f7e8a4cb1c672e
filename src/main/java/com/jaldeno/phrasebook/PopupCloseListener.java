/*
 * Finishes the popup activity on click and changes no other state.
 */
package com.jaldeno.phrasebook;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {
	private Popup popup;

	PopupCloseListener (Popup popup) {
		this.popup = popup;
	}

	public final void onClick (View v) {
		popup.finish ();
	}
}
