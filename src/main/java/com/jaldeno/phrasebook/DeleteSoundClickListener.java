package com.jaldeno.phrasebook;

import android.content.DialogInterface;
import android.os.Handler;

final class DeleteSoundClickListener implements DialogInterface.OnClickListener
{    
	final Settings settings;
	private String dataName;    
	private TvEntry data;
	
	DeleteSoundClickListener(Settings _settings, String _dataName, TvEntry	_data)
	{
		this.settings = _settings;
		dataName = _dataName;
		data = _data;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		AppUtils.deleteFiles(dataName, data);                      
	    Handler handler = new Handler();
	    handler.postDelayed(new ReloadSettingsRunnable(this), 500);
	}
}
