package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * Makes the tapped language pair the current one, saves it and closes the history.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
	private HistoryView view;

	HistoryItemClickListener(HistoryView view)
	{
		this.view = view;
	}

	public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
	{
		// position indexes pairs directly, because the adapter adds one row for each pair in the
		// same order.
		IntPair pair = ((HistoryAdapter) parent.getAdapter()).pairs[position];
		AppSettings.current.langA = pair.first;
		AppSettings.current.langB = pair.second;
		AppSettings.save(view.getSharedPreferences("preferences", Context.MODE_PRIVATE));
		view.finish();
	}
}
