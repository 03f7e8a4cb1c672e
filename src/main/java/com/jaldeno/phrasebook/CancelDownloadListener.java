package com.jaldeno.phrasebook;

import android.view.View;

final class CancelDownloadListener implements View.OnClickListener {
	private DownloadProgress progress;

	CancelDownloadListener (DownloadProgress dp) {
		progress = dp;
	}

	/**
	 * Resets the buttons, cancels any running task with interrupt, and shows cancel as the error
	 * in the status panel.
	 */
	public final void onClick (View v) {
		progress.startButton.setEnabled(true);
		progress.cancelButton.setEnabled(false);
		if (null != progress.downloadTask) {
			progress.downloadTask.cancel (true);
		}
		progress.errorMessage = progress.getString (android.R.string.cancel);
		// Cleared after cancel, so a second click skips the cancel call.
		progress.downloadTask = null;
		progress.setStatus (progress.errorMessage);
	}
}
