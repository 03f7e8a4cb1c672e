/*
 * Puts the first of the given texts into the search box and selects all of it, so the next typing
 * replaces it.
 */
package com.jaldeno.phrasebook;

import android.widget.EditText;

final class SetTextRunnable implements Runnable
{
	private PenScanListener host;
	private String[] texts;
	
	SetTextRunnable(PenScanListener _host, String[] _texts)
	{
		host = _host;
		texts = _texts;
	} 
	
	public final void run() 
	{
		EditText edit = (EditText)host.view.findViewById(ViewIds.searchInput);
		if (edit != null)
		{
			edit.setText(texts[0]);
			edit.selectAll();
		}
	}
}
