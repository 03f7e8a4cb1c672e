/*
 * Opens the Settings screen from the user phrase list when its button is clicked.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener
{
	private UserPhrasesList	list;
	
	OpenSettingsClickListener(UserPhrasesList _list)
	{
		list = _list;
	}
	
	public final void onClick(View view)
	{
		list.startActivity(new Intent(list, Settings.class));
	}
}
