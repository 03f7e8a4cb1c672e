/*
 * Runs a search with the current search box text, and does nothing if the box is missing or empty.
 */
package com.jaldeno.phrasebook;

import android.widget.EditText;

final class SearchRunnable implements Runnable
{
	private PenScanListener host;
	
	SearchRunnable(PenScanListener _host)
	{
		host = _host;
	}
	
	public final void run() 
	{
		EditText edit = (EditText)host.view.findViewById(ViewIds.searchInput);
		if (edit == null || edit.getText().toString().length() == 0)
			return;
		host.view.search (edit.getText().toString());
	}
}
