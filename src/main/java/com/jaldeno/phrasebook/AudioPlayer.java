/*
 * Plays phrase audio through one shared player that the constructor sets up, and every static
 * method goes through the most recently constructed instance. loadVoices opens one track file per
 * translation slot. playPhrase decodes entries from those tracks into 16-bit PCM for an
 * AudioTrack, or hands negative sound IDs to MediaPlayer as separate files. Each new sound first
 * stops whatever is playing, and releaseAll closes the open track files.
 */
package com.jaldeno.phrasebook;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class AudioPlayer 
{
	private static AudioPlayer instance = null;
    /**
     * Slot 0 holds the track file for the first translation and slot 1 the one for the second;
     * null means no voice is loaded for that slot.
     */
    private DictionaryReader[] tracks = new DictionaryReader[2];  
	private String baseDir = "";
	private String userDir = "";
    private AudioTrack audioTrack = null;
    private MediaPlayer mediaPlayer = null;

    public AudioPlayer(String _baseDir, String _userDir) 
    {
    	// Every later static call uses this instance, so constructing a second player redirects
    	// all playback to it.
    	instance = this;
    	baseDir = _baseDir;
    	userDir = _userDir;
    }
    
    public final static void stopPlayback()
    {
    	if (instance != null)
    		instance.stopAudio();
    }
    public final static void playPhrase(int soundID, boolean secondTranslation) 
    {
    	// Negative IDs name separate AMR files under the base directory and bypass the track
    	// files.
    	if (soundID < 0)
    	{
    		playFile(PhraseDatabase.amrFile(instance.baseDir, soundID).toString());
    	}
    	else if (instance.tracks[secondTranslation ? 1 : 0] != null)
    	{
	        // The native decoder turns the raw track entry into 16-bit samples.
	        short[] pcmAudioData = PBJNIInterface.genAMR(instance.tracks[secondTranslation ? 1 : 0].readEntry(soundID));
	        
	        if (instance != null && pcmAudioData != null && pcmAudioData.length != 0) 
	        {
	        	instance.stopAudio();
	        	try 
	        	{
	        		// The track is 16000 Hz mono. Its buffer size is in bytes, two per 16-bit
	        		// sample, so 16000 samples give a 32000-byte buffer holding one second.
	        		instance.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 
	        												16000, 
	        												AudioFormat.CHANNEL_CONFIGURATION_MONO,
	        												AudioFormat.ENCODING_PCM_16BIT,
	        												pcmAudioData.length*2, 
	        												AudioTrack.MODE_STATIC);
	    	        // In static mode the whole clip is written before play starts.
	    	        instance.audioTrack.write(pcmAudioData, 0, pcmAudioData.length); 
	    	        instance.audioTrack.play();
		        } 
	        	catch (IllegalArgumentException e) 
	        	{
			    	e.printStackTrace();
	        		// Dropping the failed track leaves stopAudio nothing to release next time.
	        		instance.audioTrack = null;
	            } 
	        	catch (IllegalStateException e) 
	            {
					e.printStackTrace();
	        		instance.audioTrack = null;
	            }
	        }
    	}
    }
    
    public final static void loadVoices (LanguageConfig languages, int first, int second)
    {
    	if (instance != null)
    	{
    		instance.loadSound (languages.getLanguage(first), 0);
	        instance.loadSound (languages.getLanguage(second), 1);
    	}
    }
    
    /**
     * Closes the old track for this slot before trying the new language, so the slot stays empty
     * if loading fails. Only languages with exactly one audio file are loaded. The user directory
     * is tried first, and the base directory only when external storage is mounted.
     */
    private void loadSound (TvEntry lang, int index)
    {
    	if (tracks[index] != null)
    		tracks[index].close();
        tracks[index] = null;
        
        if (lang != null)
        {
        	if (1 == lang.audioFiles.length)
        	{
        		if (!loadTrackFile(index, userDir + "/" + lang.audioFiles[0].name))
        		{
        			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
        			{
            			loadTrackFile(index, baseDir + "/" + lang.audioFiles[0].name);
        			}
        		}
        	}
        }
    }
    
    public final static void playFile(String file)
    {
		// stopPlayback also stops a running MediaPlayer; the player is then reused rather than
		// rebuilt.
		stopPlayback();
		try 
		{
			if (instance.mediaPlayer == null)
				instance.mediaPlayer = new MediaPlayer();
			// reset returns the reused player to its idle state, which setDataSource requires.
			instance.mediaPlayer.reset();
			instance.mediaPlayer.setDataSource(file);
			instance.mediaPlayer.prepare();
			instance.mediaPlayer.start();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
    }
    
    public final static void playPcm (byte[] pcmAudioData)
    {
        if (instance != null && pcmAudioData != null && pcmAudioData.length != 0) 
        {
        	instance.stopAudio();
        	try 
        	{
        		// Here the data is already bytes, so the buffer size is the array length itself.
        		instance.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 
        												16000, 
        												AudioFormat.CHANNEL_CONFIGURATION_MONO,
        												AudioFormat.ENCODING_PCM_16BIT,
        												pcmAudioData.length, 
        												AudioTrack.MODE_STATIC);
    	        instance.audioTrack.write(pcmAudioData, 0, pcmAudioData.length); 
    	        instance.audioTrack.play();
	        } 
        	catch (IllegalArgumentException e) 
        	{
		    	e.printStackTrace();
        		instance.audioTrack = null;
            } 
        	catch (IllegalStateException e) 
            {
				e.printStackTrace();
        		instance.audioTrack = null;
            }
        }
    }
    
    private static boolean loadTrackFile(int index, String file)
    {
    	boolean loaded = false;
    	File trackFile = new File(file);
    	// The slot is filled only when the file exists and DictionaryReader opens it successfully;
    	// otherwise the slot is left as it was.
    	if (trackFile.exists())
    	{
	        DictionaryReader audioFile = new DictionaryReader();
	        if (audioFile.open(file, 0L))
	        {
	        	instance.tracks[index] = audioFile;
	        	loaded = true;
	        }
    	}
    	return loaded;
    }
    
    public final static boolean isLoaded(boolean secondTranslation)
    {
    	return instance.tracks[(secondTranslation ? 1 : 0)] != null;
    }
    
    public final static void releaseAll()
    {
    	if (instance != null)
    	{
        	int i = 0;
        	while (instance.tracks.length != i)
        	{
        		if (instance.tracks[i] != null)
        			instance.tracks[i].close();
        		instance.tracks[i] = null;
        		++i;
        	}
    	}
    }
    
    /**
     * The AudioTrack is released and dropped because each clip builds a new one. The MediaPlayer
     * is only stopped and kept for playFile to reuse.
     */
    private void stopAudio()
    {
        if (audioTrack != null) 
        {
        	audioTrack.stop(); 
        	audioTrack.release();
        	audioTrack = null;
        }
        if (mediaPlayer != null)
        	mediaPlayer.stop();
    }
}
