/*
 * Hides the search box's soft keyboard as soon as the result list starts to move, so the keyboard
 * does not cover the scrolling results.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;

final class SearchScrollListener implements AbsListView.OnScrollListener
{

	private SearchView searchView;
	private EditText searchText;

	SearchScrollListener(SearchView searchView, EditText searchText)
	{
		this.searchView = searchView;
		this.searchText = searchText;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// hide the keyboard as soon as the list starts scrolling
		if (SCROLL_STATE_IDLE != scrollState)
		{
			// The activity supplies the system service, and the text field's window token tells it
			// which window's keyboard to close.
			InputMethodManager imm = (InputMethodManager) searchView.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}
	}

}
