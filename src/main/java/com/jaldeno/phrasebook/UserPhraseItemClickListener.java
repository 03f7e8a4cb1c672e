/*
 * Selects the clicked user phrase: stores its index, updates the label and moves the green
 * highlight from the previously selected view to this one, so only one row stays green.
 */
package com.jaldeno.phrasebook;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

final class UserPhraseItemClickListener implements AdapterView.OnItemClickListener
{
	private UserPhrasesList	list;
	
	UserPhraseItemClickListener(UserPhrasesList _list)
	{
		list = _list;
	}
	
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		list.selectedIndex = position;
		list.updateLabel();
		
		if (null != list.selectedView)
			list.selectedView.setBackgroundColor(Color.TRANSPARENT);
		list.selectedView = view;
		list.selectedView.setBackgroundColor(Color.GREEN);
	}
}
