package com.jaldeno.phrasebook;

import android.view.View;

/**
 * The pen button's click handler, bound to one search view at construction.
 */
final class CPenClickListener implements View.OnClickListener {
	private SearchView view;

	CPenClickListener (SearchView view) {
		this.view = view;
	}

	/**
	 * The pen button: the search view offers, connects or sets up the pen service.
	 */
	public final void onClick (View v) {
		SearchView.openCPen (view);
	}
}
