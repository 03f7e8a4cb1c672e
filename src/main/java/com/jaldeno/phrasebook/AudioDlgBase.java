/*
 * Records speech on a background thread, shows the input volume as an image and passes the
 * recorded PCM bytes to the native recognizer. startRecording creates a PcmRecorder on its own
 * thread, queues a delayed message on an AudioHandler 10 seconds ahead, and starts the level
 * display. stopRecording removes that message, stops and joins the thread, and returns the
 * recorded bytes. isRecording is true only between those two calls. processAudio sends a buffer to
 * recognition and reports a match through onAsrResult, which subclasses override.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Base class for audio activities
 */
public class AudioDlgBase extends Activity
{
    /**
     * Holds the handler whose delayed message 0 is the recording timeout; null when no timeout is
     * pending.
     */
    private Handler timeoutHandler = null;
    private PcmRecorder recorder;
    private Thread recordThread;
    /**
     * -1 means no recognition language, and updateAsrButton then hides the microphone button.
     */
    protected int asrLanguage = -1; // language for voice recognition
    int topicIndex = -1; // native index of the topic shown

    // Image ids representing different volume levels in ascending order.
    private static final int volumeImages[] = new int[] {
            VolumeLevel.LEVEL_0,
            VolumeLevel.LEVEL_1,
            VolumeLevel.LEVEL_2,
            VolumeLevel.LEVEL_3,
            VolumeLevel.LEVEL_4,
            VolumeLevel.LEVEL_5,
            VolumeLevel.LEVEL_6
    };

    private void setLevelVisible(boolean visible)
    {
        View view = findViewById(ViewIds.volumeImage);
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the pending message 0 so the timeout cannot fire after recording ends; it also stops
     * any playback as a side effect.
     */
    private void cancelTimeout()
    {
        if (timeoutHandler != null)
            timeoutHandler.removeMessages(0);
        timeoutHandler = null;
        AudioPlayer.stopPlayback();
    }

    protected void bindButtons()
    {
        AppUtils.setImageButtonListener(this, ViewIds.settingsButton, new AudioOpenSettingsListener(this));
        AppUtils.setImageButtonListener(this, ViewIds.searchButton, new AudioOpenSearchListener(this));
        AppUtils.setImageButtonListener(this, ViewIds.userPhrasesButton, new AudioOpenUserPhrasesListener(this));
        AppUtils.setImageButtonListener(this, ViewIds.historyButton, new AudioOpenHistoryListener(this));
    }

    protected void onAsrResult(int id)
    {
    }

    /**
     * Only a result other than -1 reaches onAsrResult. When the repeat setting is 1, the buffer is
     * played back whether or not it was recognized.
     */
    protected final void processAudio(byte[] buffer)
    {
        int result = PBJNIInterface.asr(AppSettings.current.category, asrLanguage, buffer, 
                AppSettings.current.noiseLevel, AppSettings.current.filterLevel);
        if (-1 != result)
            onAsrResult(result);

        if (1 == AppSettings.current.repeat)
            AudioPlayer.playPcm(buffer);
    }

    protected final void updateAsrButton()
    {
        ImageButton asrButton = (ImageButton) findViewById(ViewIds.asrButton);
        // The button is shown only when a language is set, the device can record and the native
        // recognizer is available.
        if (-1 != asrLanguage && PcmRecorder.isRecordingSupported() && PBJNIInterface.isASRAvailable())
        {
            asrButton.setVisibility(View.VISIBLE);
            asrButton.setOnTouchListener(new AudioTouchListener(this));
            setLevelVisible(false);
        }
        else
            asrButton.setVisibility(View.GONE);
    }

    /**
     * Returns false and changes nothing while a recording is active, so a second call cannot start
     * a second recorder thread.
     */
    protected final boolean startRecording()
    {
        if (recorder == null)
        {        
            AudioPlayer.stopPlayback();
            AudioHandler handler = new AudioHandler(this);

            // cancelTimeout runs before the new handler is stored so that a message left on an
            // earlier handler is removed and only one timeout is pending.
            cancelTimeout();
            timeoutHandler = handler;
            timeoutHandler.sendEmptyMessageDelayed(0, 10 * 1000);

            recorder = new PcmRecorder();
            recordThread = new Thread(recorder);
            recordThread.start();
            recorder.setRunning(true);
            
            updateLevel();
            setLevelVisible(true);
            return true;
        }
        return false;
    }

    protected final byte[] stopRecording()
    {
        cancelTimeout();
        setLevelVisible(false);

        byte[] ret = null;
        // Returns null when nothing is recording. join waits for the recorder thread to end so
        // that getRecordedBytes reads the complete buffer.
        if (recorder != null && recordThread != null)
        {        
            recorder.setRunning(false);
            try
            {
                recordThread.join();
            }
            catch (final InterruptedException e)
            {
                // If the wait is interrupted, the bytes recorded so far are still returned.
                e.printStackTrace();
            }

            ret = recorder.getRecordedBytes();
            recorder = null;
            recordThread = null;
        }
        return ret;
    }

    protected final boolean isRecording()
    {
        return recorder != null;
    }

    protected final void updateLevel()
    {
        if (recorder == null)
            return;

        // The level is capped at 32768 so the image index stays within 0..6. Worked example: 16384
        // * 6 / 32768 = 3 gives LEVEL_3, and 32768 gives LEVEL_6.
        int level = recorder.getLevel();
        if (level > 32768)
            level = 32768;

        ImageView volume = (ImageView) findViewById(ViewIds.volumeImage);
        if (volume != null)
            volume.setImageResource(volumeImages[level * (volumeImages.length - 1) / 32768]);

        // Each call posts an AudioUpdateRunnable 50 ms later on a new Handler. Because of the
        // early return when recorder is null, a call after stopRecording posts nothing further.
        Handler handler = new Handler();
        handler.postDelayed(new AudioUpdateRunnable(this), 50);
    }
}
