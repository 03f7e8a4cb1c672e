/*
 * Records microphone audio into a raw AMR narrow-band file on external storage. startRecording
 * returns true only once recording has begun. It returns false if storage is not mounted, if the
 * parent directory can't be made, or if the recorder throws.
 */
package com.jaldeno.phrasebook;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder 
{
	final File           outputFile;
	final MediaRecorder  recorder    = new MediaRecorder();
	
	public AudioRecorder(File _filePath)
	{
		outputFile = _filePath;
	}
	
	public final boolean startRecording()
	{
		boolean started = false;
		try 
		{
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{	
				File parent = outputFile.getParentFile();
				if (parent.exists() || parent.mkdirs())
				{		
					// MediaRecorder needs this order: audio source, output format, encoder and
					// output file, then prepare, then start.
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					recorder.setOutputFile(outputFile.toString());

					recorder.prepare();
					recorder.start(); 
					started = true;
				}
			}
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return started;
	}
}
