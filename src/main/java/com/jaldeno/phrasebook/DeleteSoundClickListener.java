/*
 * When its dialog button is pressed, deletes a language's audio files from the given directory,
 * then reloads the settings screen half a second later.
 */
package com.jaldeno.phrasebook;

import android.content.DialogInterface;
import android.os.Handler;

final class DeleteSoundClickListener implements DialogInterface.OnClickListener
{    
	final Settings settings;
	private String dir;    
	private TvEntry entry;
	
	DeleteSoundClickListener(Settings _settings, String _dir, TvEntry	_entry)
	{
		this.settings = _settings;
		dir = _dir;
		entry = _entry;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		AppUtils.deleteFiles(dir, entry);                      
	    Handler handler = new Handler();
	    // The reload runs 500 ms later on the looper of the thread that handled the click.
	    handler.postDelayed(new ReloadSettingsRunnable(this), 500);
	}
}
