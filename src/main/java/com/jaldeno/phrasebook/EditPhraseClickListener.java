/*
 * Opens UserEdit for the selected user phrase, passing its ID plus one as the "key" extra.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class EditPhraseClickListener implements View.OnClickListener
{
	private UserPhrasesList	list;
	
	EditPhraseClickListener(UserPhrasesList _list)
	{
		list = _list;
	}
	
	public final void onClick(View view)
	{					
		list.startActivity(new Intent(list, UserEdit.class).putExtra("key", list.phraseIds[list.selectedIndex] + 1));
	}
}
