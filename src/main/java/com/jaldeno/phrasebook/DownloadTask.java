/*
 * Downloads each audio file of the chosen language in the background. A partial file is resumed
 * with an HTTP Range request, and requests repeat while the file is incomplete. Progress is a
 * percent of the total size across all files, shown on the progress bar and status text. One
 * failed file stops the whole run; cancelling deletes the language's files and resets the screen,
 * and the final result goes to DownloadProgress.
 */
package com.jaldeno.phrasebook;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask extends AsyncTask<String, Float, Boolean>
{
	private DownloadProgress progress;
	
	DownloadTask(DownloadProgress _progress)
	{
		progress = _progress;
	}
	
	/**
	 * Any old copy is deleted first, so the first request always asks for the whole file.
	 */
	private boolean downloadFile(String basePath, FileEntry file)
	{
		String fileName = basePath + file.name;
		new File(basePath).mkdirs();
		File f = new File(fileName);
		f.delete();
		
		// Reports the percent already reached before this file starts.
		publishProgress(100.0f * progress.downloadedBytes/progress.downloadInfo.size);

		// At most 500 requests are made for one file before giving up.
		int attempt = 500;
		try
		{				
			for (;;)
			{
				// On a retry this is the length already on disk, e.g. 4096 bytes, which becomes
				// the start of the Range.
				int fileSize = (int)f.length();
				
				URL url = new URL(progress.url + file.path);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setConnectTimeout(10000);
        		urlConnection.setReadTimeout(20000);
				if (fileSize != 0)
				{
					// HTTP Range header support
					urlConnection.setRequestProperty("Range", "bytes=" + fileSize + "-");
				}        			
	        	urlConnection.connect();
	        	// a server that ignores the range sends the whole file, which replaces the part
	        	if (fileSize != 0 && urlConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
	        		fileSize = 0;
	        	
	        	// Expected final length: e.g. 4096 bytes on disk plus a 206 reply of 6000 bytes
	        	// gives 10096.
	        	int totalExpected = urlConnection.getContentLength() + fileSize;
	        	    		        	
				InputStream stream = new BufferedInputStream(urlConnection.getInputStream());
				OutputStream output;
				if (fileSize != 0)
				{
            		output = new FileOutputStream(fileName, true);
				}
				else
				{
					output = new FileOutputStream(fileName);
				}
	            
	            int dataSize = 0;

	            int intProgress = 0;
	            byte data[] = new byte[16384];
	            while ((dataSize = stream.read(data)) != -1)
	            {
	            	if (isCancelled()) 
	            	{
	                  break;
	            	}
					output.write(data, 0, dataSize);
	
		            fileSize += dataSize;
	
		            // Progress is kept in tenths of a percent and published only when it changes.
		            // E.g. 500000 bytes from earlier files plus 100000 of this one, out of
		            // 2000000, gives 300, shown as 30.0%.
		            int localProgress = (int)(1000L * (progress.downloadedBytes + fileSize) / progress.downloadInfo.size);
		            if (localProgress != intProgress)
		            {
		            	intProgress = localProgress;
		            	publishProgress(localProgress/10.0f);
		            }
				}
	            output.flush();
	            output.close();
		        stream.close();
		        
		        // retry with a resumed request while the file is incomplete
				if (fileSize != totalExpected && --attempt > 0 && !isCancelled())
					continue;					
				
				return fileSize == totalExpected;
			}
		}            
	    catch (Exception e)
	    {
			e.printStackTrace();
			progress.errorMessage = e.toString();
		}
		
		return false;
	}
	
	protected final Boolean doInBackground(String... urls)
    { 
		// downloadedBytes grows by each entry's listed length, including entries with an empty
		// name that are skipped.
		for (FileEntry file : progress.downloadInfo.audioFiles)
        {
			if (file.name.length() != 0)
			{
				if (!downloadFile(progress.path, file))
					return false;
			}
			progress.downloadedBytes += file.length;
        }
		
		return true;
    }

	protected final void onProgressUpdate(Float... data)
    {
		ProgressBar bar = (ProgressBar)progress.findViewById(ViewIds.downloadProgress);
		bar.setMax(100);
		bar.setProgress((int)data[0].floatValue());
		progress.setStatus(data[0] + "%");
    }
	
	protected final void onCancelled()
    {
		AppUtils.deleteFiles(progress.path, progress.downloadInfo);
		DownloadProgress.resetDownload(progress);
    }
    
    protected final void onPostExecute(Boolean result)
    {
    	DownloadProgress.onDownloadFinished(progress, result);
    }
}
