/*
 * Edits a pair of phrases, source at index 0 and translation at index 1, each with an optional
 * recorded sound. onCreate chooses by the intent: no extras gives an empty pair, a negative key
 * loads standard phrase -key-1 from native data, and a positive key loads stored custom phrase
 * key-1 together with its sound files. onPause copies the typed texts into phraseSet, and
 * setupViews rebinds from it on resume. validateBoth requires non-empty text and moves any fresh
 * recording to a permanent file under a new negative sound id.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.File;

public class UserEdit extends Activity
{

	/**
	 * One slot per side, 0 for source and 1 for translation. A non-null entry means there is a
	 * recording to play for that side.
	 */
	File[] tmpFiles = new File[2];
	private String cacheDir;
	PhrasePair phraseSet;

	private void bindRecordButton(View subview, int btnID, boolean trans)
	{
		View btn = subview.findViewById(btnID);
		// Each side records to a fixed temp name in the external data dir. validateAndSave looks
		// for "tmp_" in the path to tell a new recording from an already stored file.
		File targetAmr = trans ? new File(AppUtils.getExternalDataDir(this.getApplicationContext()), "tmp_b.amr")
				: new File(AppUtils.getExternalDataDir(this.getApplicationContext()), "tmp_a.amr");
		btn.setOnTouchListener(new RecordTouchListener(this, targetAmr, trans));
	}

	private void bindPhrase(View subview, Phrase entry, boolean trans)
	{
		EditText txt = (EditText) (subview.findViewById(ViewIds.phraseText));
		txt.setText(entry.toString());
		txt.setTypeface(PBJNIInterface.getFont(trans));

		// Playback order: the side's own recording first, then the built-in sound if its id is not
		// -1. Otherwise the button gets no listener.
		View.OnClickListener realButtonListener = this.tmpFiles[trans ? 1 : 0] != null ? new PlayRecordingListener(this, trans)
				: (-1 != entry.getSoundID() ? new PlaySoundListener(this, trans, entry) : null);

		AppUtils.setImageButtonListener(subview, ViewIds.playButton, realButtonListener);
	}

	private void savePhraseText(View subview, boolean trans)
	{
		EditText txt = (EditText) (subview.findViewById(ViewIds.phraseText));
		// Only the text changes; the previous sound id is kept. New ids are assigned only by
		// validateAndSave.
		this.phraseSet.phrases[trans ? 1 : 0] = new Phrase(txt.getText().toString(),
				this.phraseSet.phrases[trans ? 1 : 0].getSoundID());
	}

	static void showRecordingIndicator(UserEdit edit, boolean visible)
	{
		View indicator = edit.findViewById(ViewIds.recordingIndicator);
		if (indicator != null)
		{
			indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	final void saveBothPhrases()
	{
		this.savePhraseText(this.findViewById(ViewIds.baseLangPanel), false);
		this.savePhraseText(this.findViewById(ViewIds.transLangPanel), true);
	}

	final boolean validateAndSave(View subview, boolean transLang)
	{
		boolean result = true;
		EditText txt = ((EditText) subview.findViewById(ViewIds.phraseText));
		String newText = txt.getText().toString();
		if (0 == newText.length())
		{
			new AlertDialog.Builder(this).setTitle(R.string.EmptyPhrase).setMessage(R.string.EmptyPhraseTxt)
					.setPositiveButton(android.R.string.ok, null).create().show();
			result = false;
		}
		else
		{
			File tmp;
			int value;
			int oldValue = this.phraseSet.phrases[transLang ? 1 : 0].getSoundID();
			value = oldValue;
			tmp = this.tmpFiles[transLang ? 1 : 0];
			if (null != tmp && tmp.toString().contains("tmp_"))
			{
				SharedPreferences preferences = this.getSharedPreferences("key.bin", MODE_PRIVATE);
				// A counter stored under "last" in "key.bin" starts at 1, so the first recording
				// gets 2, stored negated as -2, and the next gets -3. It is saved right away so
				// ids stay unique across runs.
				value = preferences.getInt("last", 1) + 1;
				preferences.edit().putInt("last", value).commit();
				value = -value;
				tmp.renameTo(PhraseDatabase.amrFile(this.cacheDir, value));
				// The replaced file is deleted only when the old id is below -1, meaning a user
				// recording. An id of -1 (no sound) and ids of built-in sounds are left alone.
				if (oldValue < -1)
				{
					(PhraseDatabase.amrFile(this.cacheDir, oldValue)).delete();
				}
			}
			this.phraseSet.phrases[transLang ? 1 : 0] = new Phrase(newText, value);
		}
		return result;
	}

	static boolean validateBoth(UserEdit edit)
	{
		// && short-circuits: an empty source text stops here, so the translation is not validated
		// or saved and only one dialog appears.
		return edit.validateAndSave(edit.findViewById(ViewIds.baseLangPanel), false)
				&& edit.validateAndSave(edit.findViewById(ViewIds.transLangPanel), true);
	}

	protected final void setupViews()
	{
		View baseLangView = this.findViewById(ViewIds.baseLangPanel);
		View transLangView = this.findViewById(ViewIds.transLangPanel);

		this.bindPhrase(baseLangView, this.phraseSet.phrases[0], false);
		this.bindPhrase(transLangView, this.phraseSet.phrases[1], true);

		this.bindRecordButton(baseLangView, ViewIds.recordButton, false);
		this.bindRecordButton(transLangView, ViewIds.recordButton, true);

		AppUtils.setImageButtonListener(this, ViewIds.saveButton, new SaveEditListener(this));

		AppUtils.setImageButtonListener(this, ViewIds.finishButton, new FinishClickListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		this.setupViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(Layouts.userEditLayout);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

		this.cacheDir = AppUtils.getExternalDataDir(this.getApplicationContext());

		if (null == this.getIntent().getExtras())
		{
			// new custom phrase
			this.phraseSet = new PhrasePair();
			this.phraseSet.phrases[0] = new Phrase();
			this.phraseSet.phrases[1] = new Phrase();
		}
		else
		{
			int key = this.getIntent().getExtras().getInt("key");
			if (key < 0)
			{
				// standard phrase
				int id = (-key) - 1;
				this.phraseSet = new PhrasePair();
				int variant = this.getIntent().getExtras().getInt("variant");
				int topic = this.getIntent().getExtras().getInt("topic");
				this.phraseSet.phrases[0] = PBJNIInterface.getPhrase(AppSettings.current.category, topic, id, false);
				this.phraseSet.phrases[1] = PBJNIInterface.getPhrase(AppSettings.current.category, topic, id, true);
				// A variant of -1 means none, so both phrases keep their default wording.
				if (-1 != variant)
				{
					this.phraseSet.phrases[0].setVariant(variant);
					this.phraseSet.phrases[1].setVariant(variant);
				}
			}
			else if (key > 0)
			{
				// custom phrase
				this.phraseSet = PhraseDatabase.getInstance(this).getPhrase(key - 1);
				this.tmpFiles[0] = PhraseDatabase.amrFile(this.cacheDir, this.phraseSet.phrases[0].getSoundID());
				this.tmpFiles[1] = PhraseDatabase.amrFile(this.cacheDir, this.phraseSet.phrases[1].getSoundID());
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Typed text is kept in phraseSet, so the setupViews call on resume shows the edits
		// instead of the originally loaded text.
		saveBothPhrases();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AudioPlayer.loadVoices(LanguageConfig.getInstance(this.getAssets()), AppSettings.current.langA,
				AppSettings.current.langB);
		this.setupViews();
	}
}
