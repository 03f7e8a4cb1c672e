/*
 * Click handler for the history screen's close control; it just finishes the HistoryView it was
 * built with.
 */
package com.jaldeno.phrasebook;

import android.view.View;

/**
 * Closes the history.
 */
final class HistoryCloseListener implements View.OnClickListener
{
	private HistoryView view;

	HistoryCloseListener(HistoryView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		view.finish();
	}
}
