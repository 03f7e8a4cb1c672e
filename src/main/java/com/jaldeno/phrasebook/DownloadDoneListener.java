package com.jaldeno.phrasebook;

import android.content.DialogInterface;

/**
 * OK of the download-succeeded dialog: closes the download screen.
 */
final class DownloadDoneListener implements DialogInterface.OnClickListener
{
	private DownloadProgress progress;

	DownloadDoneListener(DownloadProgress progress)
	{
		this.progress = progress;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Ends the download screen whatever button was pressed, since which is not read.
		progress.finish();
	}
}
