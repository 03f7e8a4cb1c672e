package com.jaldeno.phrasebook;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a phrase takes it into the user phrases for editing.
 */
final class PhraseLongClickListener implements AdapterView.OnItemLongClickListener
{
	private PhrasesList list;

	PhraseLongClickListener(PhrasesList list)
	{
		this.list = list;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		list.position = position;
		list.editPhrase();
		// True consumes the long press, so no item click follows it.
		return true;
	}
}
