/*
 * Lists the user's custom phrases from PhraseDatabase, tracks the selected position, and shows the
 * selected phrase's translation in the label. reload reads the ids, resets a selection that has
 * gone out of range, and rebinds the buttons and adapter. It runs on create and on resume, and
 * also after each settings save or change to "preferences"; both of those reset the selection to 0
 * first. The screen is an AppSettings listener from onCreate to onDestroy and a preferences
 * listener between onResume and onPause.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

public class UserPhrasesList extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsListener
{

	int selectedIndex = 0;
	/**
	 * null when there are no phrases. The delete and edit buttons then get no listener.
	 */
	int[] phraseIds;
	View selectedView;

	final void updateLabel()
	{
		PhraseLabel l = ((PhraseLabel) this.findViewById(ViewIds.phraseLabel));
		if (null == this.phraseIds)
		{
			l.setPhrase(null, true, false);
		}
		else
		{
			PhrasePair p = PhraseDatabase.getInstance(this).getPhrase(phraseIds[this.selectedIndex]);
			// Index 1 of the pair is the translated phrase.
			l.setPhrase(p.phrases[1], true, false);
		}
	}

	protected final void reload()
	{

		phraseIds = PhraseDatabase.getInstance(this).getPhraseIds();
		// The selection is reset when the list has shrunk. For example, with 5 phrases and
		// selection 4, deleting two leaves a length of 3, so the selection returns to 0.
		if ((null != this.phraseIds) && (this.selectedIndex >= this.phraseIds.length))
		{
			this.selectedIndex = 0;
		}

		AppUtils.setImageButtonListener(this, ViewIds.addButton, new AddPhraseClickListener(this));
		AppUtils.setImageButtonListener(this, ViewIds.settingsButton, new OpenSettingsClickListener(this));
		// A null listener leaves delete and edit without an action while the list is empty.
		AppUtils.setImageButtonListener(this, ViewIds.deleteButton,
				(null == this.phraseIds ? null : new DeletePhraseClickListener(this)));
		AppUtils.setImageButtonListener(this, ViewIds.editButton, (null == this.phraseIds ? null : new EditPhraseClickListener(
						this)));
		ListView listView = (ListView) (this.findViewById(ViewIds.userPhrasesList));
		UserPhraseAdapter ua = new UserPhraseAdapter(this);
		listView.setAdapter(ua);
		listView.setItemsCanFocus(false);
		listView.setOnItemClickListener(new UserPhraseItemClickListener(this));
		// Scrolls back to the selected phrase after the new adapter is set.
		listView.setSelection(this.selectedIndex);
		updateLabel();
	}

	@Override
	public final void onSettingsSaved()
	{
		// A settings save always sends the selection back to the first phrase before reloading.
		this.selectedIndex = 0;
		reload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(Layouts.userPhrasesLayout);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		reload();
		AppSettings.addListener(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AppSettings.removeListener(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		SharedPreferences prefs = this.getSharedPreferences("preferences", MODE_PRIVATE);
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AudioPlayer.loadVoices(LanguageConfig.getInstance(this.getAssets()), AppSettings.current.langA,
				AppSettings.current.langB);
		reload();
		SharedPreferences prefs = this.getSharedPreferences("preferences", MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// A change to any key in "preferences" is handled like a settings save.
		this.onSettingsSaved();
	}
}
