/*
 * Opens the UserEdit screen from the user phrase list; unlike the edit listener, it passes no
 * "key" extra.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class AddPhraseClickListener implements View.OnClickListener
{
	private UserPhrasesList	list;
	
	AddPhraseClickListener(UserPhrasesList _list)
	{
		list = _list;
	}
	
	public final void onClick(View view)
	{
		list.startActivity(new Intent(list, UserEdit.class));                			
	}	
}
