/*
 * Meant to run on its own thread: run() opens the microphone, then loops reading buffers, storing
 * each buffer's peak in level and appending its bytes to recorded. Another thread polls getLevel()
 * and getRecordedBytes() and ends the loop with setRunning(false), after which the device is
 * stopped and released.
 */
package com.jaldeno.phrasebook;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;

/**
 * Records 16 kHz mono 16-bit PCM from the microphone until setRunning(false).
 */
final class PcmRecorder implements Runnable
{
	private static final int RATE = 16000;

	private volatile boolean running = true;
	private volatile int level = 0;
	private final ByteArrayOutputStream recorded = new ByteArrayOutputStream();

	static boolean isRecordingSupported()
	{
		return AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) > 0;
	}

	public void run()
	{
		// The buffer is at least 3200 bytes, which is 1600 samples or a tenth of a second at 16000
		// Hz.
		int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, size);
		byte[] buffer = new byte[size];
		record.startRecording();
		while (running)
		{
			int read = record.read(buffer, 0, size);
			// A zero or negative count from AudioRecord ends recording.
			if (read <= 0)
				break;
			int max = 0;
			for (int i = 0; i + 1 < read; i += 2)
				max = Math.max(max, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
			level = max;
			// Locked because getRecordedBytes copies the stream from the polling thread.
			synchronized (recorded)
			{
				recorded.write(buffer, 0, read);
			}
		}
		record.stop();
		record.release();
	}

	void setRunning(boolean run)
	{
		running = run;
	}

	// The peak amplitude of the last buffer read, 0 to 32768.
	int getLevel()
	{
		return level;
	}

	byte[] getRecordedBytes()
	{
		synchronized (recorded)
		{
			return recorded.toByteArray();
		}
	}
}
