/*
 * Builds the history list rows from NavigationStack's stack of pairs. It keeps pairs in the same
 * order as the rows, so a clicked position indexes pairs directly.
 */
package com.jaldeno.phrasebook;

import android.widget.ArrayAdapter;

import java.util.Stack;

/**
 * The language pairs opened, latest first, as "language A - language B".
 */
final class HistoryAdapter extends ArrayAdapter<String>
{
	final IntPair[] pairs;

	HistoryAdapter(HistoryView view)
	{
		super(view, android.R.layout.simple_list_item_1);
		Stack<IntPair> history = NavigationStack.getHistory();
		pairs = new IntPair[history.size()];
		for (int i = 0; pairs.length != i; i++)
		{
			// Reads the stack from the top down: with three pairs, row 0 gets element 2, the
			// newest.
			pairs[i] = history.get(history.size() - 1 - i);
			add(name(view, pairs[i].first) + " - " + name(view, pairs[i].second));
		}
	}

	private static String name(HistoryView view, int lang)
	{
		try
		{
			// Looks up the R.string field named after the enum constant. If anything fails,
			// including a missing field, the row shows the raw language number instead.
			return view.getString(AppUtils.getStaticIntValue(R.string.class, eLang.fromInt(lang).toString()));
		}
		catch (Throwable e)
		{
			return Integer.toString(lang);
		}
	}
}
