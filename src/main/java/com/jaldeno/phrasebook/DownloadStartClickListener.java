/*
 * Starts an audio download from the progress screen. If external storage is mounted read-only, it
 * only shows an alert.
 */
package com.jaldeno.phrasebook;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

final class DownloadStartClickListener implements View.OnClickListener
{	
	private DownloadProgress	progress;

	DownloadStartClickListener(DownloadProgress _progress)
	{
		progress = _progress;
	}
	
	public final void onClick(View view)
	{
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) 
		{
	        AlertDialog.Builder alertDialog = new AlertDialog.Builder(progress);
	        alertDialog.setTitle(progress.getString(R.string.StrSDcard));
	        alertDialog.setMessage(progress.getString(R.string.StrSDcardReadOnly));
	        alertDialog.setPositiveButton(progress.getString(android.R.string.ok), null);
	        alertDialog.show();
	    }
	    else 
	    {
			// Clears the previous error and disables Start so it can't be pressed again while the
			// task runs, then runs a new task. doInBackground ignores the empty string argument.
			progress.errorMessage = null;
			progress.startButton.setEnabled(false);
			progress.cancelButton.setEnabled(true);
			progress.downloadTask = new DownloadTask(progress);
			progress.downloadTask.execute(new String []{""});
		}					
	}
}
