/*
 * Asks for confirmation before deleting a user phrase. Only OK acts, through a
 * DeleteConfirmListener that receives this listener; Cancel just closes the dialog.
 */
package com.jaldeno.phrasebook;

import android.app.AlertDialog;
import android.view.View;

final class DeletePhraseClickListener implements View.OnClickListener
{
	final UserPhrasesList	list;
	
	DeletePhraseClickListener(UserPhrasesList _list)
	{
		list = _list;
	}
	
	public final void onClick(View view)
	{
		new AlertDialog.Builder(list).setTitle(android.R.string.dialog_alert_title).setMessage(R.string.DeleteReq)
				.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this))
				.setNegativeButton(android.R.string.cancel, null).create().show();
	}
}
