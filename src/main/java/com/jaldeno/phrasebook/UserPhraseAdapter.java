/*
 * Builds rows for the user phrase list from the activity's phraseIds, each showing the first text
 * of its database entry. The selected row is colored green and recorded in selectedView so the
 * click listener can clear it later.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class UserPhraseAdapter extends BaseAdapter
{
	private UserPhrasesList	list;
	
	UserPhraseAdapter(UserPhrasesList _list)
	{
		list = _list;
	}
	
	public final int getCount()
	{
		// A null ID array shows an empty list.
		return (list.phraseIds != null) ? list.phraseIds.length : 0;
	}
	
	public final Object getItem(int position)
	{
		return null;
	}
	
	public final long getItemId(int position)
	{
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView; 
		if (view == null)
		{
			LayoutInflater inflater  = (LayoutInflater) list.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(Layouts.userPhraseItem, null, false);
		}
		// Recycled views may still carry an old highlight, so every row that isn't selected is
		// reset to transparent.
		if (list.selectedIndex == position)
		{
			list.selectedView = view;
			list.selectedView.setBackgroundColor(Color.GREEN);
		}
		else
			view.setBackgroundColor(Color.TRANSPARENT);
		// The root of the item layout must be a PhraseLabel for this cast to work.
		PhraseLabel label = (PhraseLabel)view;
		label.setPhrase(PhraseDatabase.getInstance(list).getPhrase(list.phraseIds[position]).phrases[0], false, false);
		return view;
	}
}
