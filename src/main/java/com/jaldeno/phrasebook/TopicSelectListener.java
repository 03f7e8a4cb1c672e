package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * The topic spinner: stores the chosen topic and saves the settings, which reloads the tabs.
 */
final class TopicSelectListener implements AdapterView.OnItemSelectedListener
{
	private PhrasesTabs tabs;

	TopicSelectListener(PhrasesTabs tabs)
	{
		this.tabs = tabs;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The spinner also reports the selection it was given; only a new topic is saved.
		if (AppSettings.current.topic != position)
		{
			AppSettings.current.topic = position;
			AppSettings.save(tabs.getSharedPreferences("preferences", Context.MODE_PRIVATE));
		}
	}

	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
}
