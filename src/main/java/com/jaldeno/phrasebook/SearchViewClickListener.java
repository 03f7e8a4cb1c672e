package com.jaldeno.phrasebook;

import android.view.View;

final class SearchViewClickListener implements View.OnClickListener {
	private SearchView view;

	SearchViewClickListener (SearchView view) {
		this.view = view;
	}

	/**
	 * All click handling is delegated to the search view.
	 */
	public final void onClick (View v) {
		SearchView.openCPen (view);
	}
}
