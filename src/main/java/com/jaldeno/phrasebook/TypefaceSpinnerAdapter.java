/*
 * Wraps ArrayAdapter's standard spinner rows and sets a given typeface on each, so topic names
 * show in a language's font.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The topic spinner's adapter: each row and drop-down row in the given face.
 */
final class TypefaceSpinnerAdapter extends ArrayAdapter<String>
{
	private Typeface font;

	TypefaceSpinnerAdapter(PhrasesTabs tabs, Context context, String[] items, Typeface font)
	{
		super(context, android.R.layout.simple_spinner_item, items);
		this.font = font;
	}

	private View withFont(View view)
	{
		// Rows that are not TextViews pass through unchanged.
		if (view instanceof TextView)
			((TextView) view).setTypeface(font);
		return view;
	}

	/**
	 * Both the closed spinner and its drop-down list go through withFont, so the two views show
	 * the same face.
	 */
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		return withFont(super.getView(position, convertView, parent));
	}

	public final View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return withFont(super.getDropDownView(position, convertView, parent));
	}
}
