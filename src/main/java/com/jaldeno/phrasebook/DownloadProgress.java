/*
 * Downloads the data for one language. onCreate reads url, path and a language id from the intent
 * extras, and finishes at once if any of them is missing or unknown. It then shows the size in
 * whole megabytes and wires the Start and Cancel listeners. The static helpers reset the controls,
 * clear the byte counter and report the result. On failure or when the activity is closing, they
 * delete the files that were partly written. onStop cancels a running task.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadProgress extends Activity {
	long downloadedBytes = 0;
	TvEntry downloadInfo;
	AsyncTask downloadTask = null;
	/**
	 * volatile, so a message written on another thread is visible when the failure is shown here.
	 */
	volatile String errorMessage = null;
	Button startButton = null, cancelButton = null;
	String url, path;

	// Returns the controls to the state before a download.
	static void resetDownload(DownloadProgress progress) {
		progress.startButton.setEnabled(true);
		progress.cancelButton.setEnabled(false);
		progress.downloadedBytes = 0;
		((ProgressBar) progress.findViewById(ViewIds.downloadProgress)).setProgress(0);
		progress.setStatus("");
	}

	// Reports the download result, or cleans up if the activity is closing.
	static void onDownloadFinished(DownloadProgress progress, Boolean succeeded) {
		// While the activity is closing, no dialog is shown; the files at path for this language
		// are deleted instead.
		if (progress.isFinishing()) {
			AppUtils.deleteFiles(progress.path, progress.downloadInfo);
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(progress);
		builder.setTitle(R.string.StrBtnDownload);
		builder.setMessage(progress.getString(succeeded.booleanValue() ? R.string.StrDownloadSucceed
				: R.string.StrDownloadFailed));
		// Cleared before the dialog so onStop does not try to cancel a task that has already
		// finished.
		progress.downloadTask = null;
		// succeeded is unboxed, so it must not be null.
		if (succeeded) {
			builder.setPositiveButton(progress.getString(android.R.string.ok), new DownloadDoneListener(progress));
		} else {
			// The failure path undoes the download: it resets the counter, deletes the files,
			// re-enables Start and shows errorMessage. A null message shows as empty text.
			progress.downloadedBytes = 0;
			AppUtils.deleteFiles(progress.path, progress.downloadInfo);
			builder.setPositiveButton(progress.getString(android.R.string.ok), null);
			progress.startButton.setEnabled(true);
			progress.cancelButton.setEnabled(false);
			progress.setStatus(progress.errorMessage);
			((ProgressBar) progress.findViewById(ViewIds.downloadProgress)).setProgress(0);
		}
		builder.show();
	}

	/**
	 * Returns 0 so the reset can be used inside an expression that needs the new count.
	 */
	static long resetDownloadedBytes(DownloadProgress progress) {
		progress.downloadedBytes = 0;
		return 0;
	}
	
	// Sets text in the status panel.
	final void setStatus(String status) {
		TextView statusField = (TextView) findViewById(ViewIds.downloadStatus);
		if (statusField != null)
			statusField.setText(status != null ? status : "");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LanguageConfig langConfig = LanguageConfig.getInstance(getAssets());

		// Load Bundle data
		Bundle parameters = getIntent().getExtras();
		// Without extras there is nothing to download, so the activity closes before a layout is
		// set.
		if (parameters == null) {
			this.finish();
			return;
		}

		url = parameters.getString("url");
		path = parameters.getString("path");
		downloadInfo = langConfig.getLanguage(parameters.getInt("id"));

		if (url == null || downloadInfo == null || path == null)
		{
			this.finish();
			return;
		}
		
		setContentView(Layouts.downloadLayout);

		// Add Start and Cancel listeners
		startButton = (Button) findViewById(ViewIds.downloadStart);
		cancelButton = (Button) findViewById(ViewIds.downloadCancel);

		// Cancel button is disabled until download starts
		cancelButton.setEnabled(false);

		// Show initial message in the status panel
		try 
		{
			// The byte size is divided as an integer to whole megabytes, so 5,500,000 bytes shows
			// as 5. A formatting failure only leaves the status empty.
			setStatus(getString(R.string.StrMessage, downloadInfo.size / (1024 * 1024)));
		} catch (Exception ex) 
		{
			ex.printStackTrace();
		}	

		startButton.setOnClickListener(new DownloadStartClickListener(this));
		cancelButton.setOnClickListener(new CancelDownloadListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
		// cancel(true) also interrupts the task's thread if it is running.
		if (downloadTask != null)
			downloadTask.cancel(true);
	}
}
