/*
 * Holds the user's phrasebook choices in one shared mutable instance, `current`, and copies them
 * to and from SharedPreferences. load reads each key with the field's present value as its
 * default, so a missing key leaves that field unchanged. save writes every field, commits, and
 * then calls onSettingsSaved on each registered listener. Listeners stay in the static list until
 * removed, so a screen that registers must unregister itself.
 */
package com.jaldeno.phrasebook;

import android.content.SharedPreferences;

import java.util.Vector;

public final class AppSettings
{

	public int category = 0;
	public int topic = 0;
	/**
	 * -1 means no language chosen yet, for both langA and langB, until load or the UI sets one.
	 */
	public int langA = -1;
	public int langB = -1;
	public int speaker = 0;
	public int interlocutor = 0;
	public boolean showTranslation = false;
	public int noiseLevel = 0;
	public int filterLevel = 1;
	public int repeat = 2;
	public static AppSettings current = new AppSettings();
	/**
	 * Static and shared by every screen; it is iterated on the thread that calls save.
	 */
	private static Vector<SettingsListener> listeners = new Vector<SettingsListener>();

	public final void swapLanguages()
	{
		int tmp = this.langA;
		this.langA = this.langB;
		this.langB = tmp;
	}

	public static void save(SharedPreferences prefs)
	{
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("mLangA", current.langA);
		ed.putInt("mLangB", current.langB);
		ed.putInt("mCategory", current.category);
		ed.putInt("mTopic", current.topic);
		ed.putInt("mSpeaker", current.speaker);
		ed.putInt("mInterlocutor", current.interlocutor);
		ed.putBoolean("mShowTranslation", current.showTranslation);
		ed.putInt("mNoiseLevel", current.noiseLevel);
		ed.putInt("mFilterLevel", current.filterLevel);
		ed.putInt("mRepeat", current.repeat);
		// commit writes synchronously, so the listeners called below already find the new values
		// stored.
		ed.commit();
		for (SettingsListener listener : listeners)
		{
			listener.onSettingsSaved();
		}
	}

	public static void removeListener(SettingsListener p)
	{
		listeners.remove(p);
	}

	public static void addListener(SettingsListener p)
	{
		listeners.add(p);
	}

	public static void load(SharedPreferences prefs)
	{
		current.langA = prefs.getInt("mLangA", current.langA);
		current.langB = prefs.getInt("mLangB", current.langB);
		current.category = prefs.getInt("mCategory", current.category);
		current.topic = prefs.getInt("mTopic", current.topic);
		current.speaker = prefs.getInt("mSpeaker", current.speaker);
		current.interlocutor = prefs.getInt("mInterlocutor", current.interlocutor);
		current.showTranslation = prefs.getBoolean("mShowTranslation", current.showTranslation);
		current.noiseLevel = prefs.getInt("mNoiseLevel", current.noiseLevel);
		current.filterLevel = prefs.getInt("mFilterLevel", current.filterLevel);
		current.repeat = prefs.getInt("mRepeat", current.repeat);
	}
}
