/*
 * Settings screen: it sets up both language buttons, the voice-pack download or delete row for
 * each selected language, and controls bound to AppSettings.current. The available languages come
 * from audio ids in the assets, are named through string resources that match each language, are
 * sorted, and are cached in a static list that is reused until the default locale changes.
 * populate rebinds everything from AppSettings.current and runs on create, resume and
 * configuration change. The listener classes call back through the static helpers, and
 * startDownload checks storage and free space before it opens DownloadProgress.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class Settings extends Activity
{

	/**
	 * The locale the cached list was built for. loadLanguages compares it with the current
	 * default.
	 */
	private static Locale locale = Locale.getDefault();
	/**
	 * Static, so it is shared by every Settings instance. It stays null until the first successful
	 * load.
	 */
	private static ArrayList<LangItem> cachedLanguages = null;

	private LangItem findLanguage(long id)
	{
		// Linear search. It returns null when the id is not among the languages that have audio.
		for (LangItem li : loadLanguages())
		{
			if (li.lang.value == id)
			{
				return li;
			}
		}
		return null;
	}

	private void showVersion()
	{
		PackageInfo pInfo;
		try
		{
			pInfo = this.getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return;
		}

		View v = this.findViewById(ViewIds.versionText);
		if (null != v && v instanceof TextView)
		{
			TextView version = (TextView) v;
			version.setText("v" + pInfo.versionName);
		}
	}

	private void setupLanguageButton(int buttonId, boolean isLangA)
	{
		Button btn = ((Button) this.findViewById(buttonId));
		if (btn != null)
		{
			Bitmap flag = PBJNIInterface.getFlagImage(isLangA ? AppSettings.current.langA : AppSettings.current.langB);
			BitmapDrawable drb = new BitmapDrawable(getResources(), flag);
			btn.setCompoundDrawablesWithIntrinsicBounds(drb, null, null, null);
			btn.setText(this.languageName(isLangA ? AppSettings.current.langA : AppSettings.current.langB));
			// The picker leaves out the other side's language, so with two or fewer languages
			// there is nothing to choose. For example, with only A and B, the picker for A would
			// offer only A, so the button is disabled.
			if (this.loadLanguages().size() > 2)
			{
				btn.setOnClickListener(new LangChoiceClickListener(this, isLangA));
			}
			else
			{
				btn.setEnabled(false);
			}
		}
	}

	static void chooseDownloadTarget(Settings settings, TvEntry entry)
	{
		// For this store type no target dialog appears, and the download goes to internal storage
		// (toSdCard false).
		if (StoreConfig.defaultStore == StoreType.NOOK)
		{
			settings.startDownload(entry, false);
		}
		else
		{
			// The order here sets each target's index in the single-choice list: 0 is the SD card
			// and 1 is internal memory. The -1 below preselects nothing.
			CharSequence[] targets = { settings.getString(R.string.DownloadTargetSD),
					settings.getString(R.string.DownloadTargetMem) };
			new AlertDialog.Builder(settings).setTitle(R.string.DownloadTarget)
					.setSingleChoiceItems(targets, -1, new DownloadTargetClickListener(settings, entry))
					.setNegativeButton(settings.getString(android.R.string.cancel), null).show();
		}
	}

	static void beginDownload(Settings settings, TvEntry entry, boolean toSdCard)
	{
		settings.startDownload(entry, toSdCard);
	}

	static void confirmDeleteSound(Settings settings, String path, TvEntry entry, int titleId)
	{
		new AlertDialog.Builder(settings).setTitle(titleId).setMessage(settings.getString(R.string.DeleteSnd))
				.setNegativeButton(settings.getString(android.R.string.cancel), null)
				.setPositiveButton(settings.getString(android.R.string.yes), new DeleteSoundClickListener(settings, path, entry))
				.show();
	}

	static void chooseLanguage(Settings settings, boolean isLangA, long firstLang, long secondLang)
	{
		// excluded is the other side's language and selected is this side's current one.
		long excluded = isLangA ? secondLang : firstLang;
		long selected = isLangA ? firstLang : secondLang;
		ArrayList<LangItem> languages = new ArrayList<LangItem>(settings.loadLanguages());
		// the language chosen for the other side is not offered
		Iterator<LangItem> it = languages.iterator();
		while (it.hasNext())
		{
			if (eLang.isTheSame(it.next().lang.value, (int) excluded))
			{
				it.remove();
			}
		}
		int index;
		// Finds the current language's position in the filtered list. If it is absent, index ends
		// equal to size and -1 is passed, so nothing is checked. For example, with four languages
		// left and the current one third, position 2 is checked.
		for (index = 0; languages.size() != index && languages.get(index).lang.value != selected; ++index)
		{
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		// The same filtered list goes to the listener, so a clicked position maps to the LangItem
		// shown there.
		builder.setSingleChoiceItems(new ArrayAdapter(settings, android.R.layout.select_dialog_singlechoice, languages),
				languages.size() == index ? -1 : index, new LangChoiceDialogListener(settings, languages, isLangA));
		builder.create().show();
	}

	private void updateDownloadRow(LanguageConfig config, LangItem lang, int id, int downloadBtn, int deleteBtn,
			int nameViewId, int statViewId)
	{
		TvEntry lc = config.getLanguage(lang.lang.value);
		TextView stat = (TextView) this.findViewById(statViewId);
		View v = this.findViewById(id);
		// The row appears only when the config knows the language and it has at least one audio
		// file. Otherwise the row is hidden and its status is cleared.
		if (null != lc && 0 != lc.audioFiles.length)
		{
			this.findViewById(id).setVisibility(View.VISIBLE);
			((TextView) this.findViewById(nameViewId)).setText(lang.value);
			String sdCardDir = AppUtils.getExternalDataDir(this.getApplicationContext()) + "/";
			String internalDir = this.getFilesDir() + "/";
			// Both locations are checked. When both match, the SD card wins for the status text
			// and for the delete listener's location flag.
			boolean onSdCard = AppUtils.filesMatch(sdCardDir, lc);
			boolean inInternal = AppUtils.filesMatch(internalDir, lc);
			if (onSdCard || inInternal)
			{
				this.findViewById(downloadBtn).setVisibility(View.GONE);
				this.findViewById(deleteBtn).setVisibility(View.VISIBLE);
				// Bytes become whole megabytes by integer division, so the value is truncated:
				// 52428800 / 1024 / 1024 gives 50, shown as "50Mb".
				stat.setText(getString(R.string.StrTVStatusSize) + lc.size / 1024 / 1024 + "Mb "
						+ getString(R.string.StrTVStatusLoc)
						+ getString(onSdCard ? R.string.DownloadTargetSD : R.string.DownloadTargetMem));

				v.setOnLongClickListener(new DeleteSoundLongClickListener(this, onSdCard, sdCardDir, internalDir, lc, lang));
			}
			else
			{
				this.findViewById(downloadBtn).setVisibility(View.VISIBLE);
				this.findViewById(deleteBtn).setVisibility(View.GONE);
				stat.setText("");
				((ImageButton) this.findViewById(downloadBtn)).setOnClickListener(new DownloadClickListener(this, lc));
				// Clears a long-click listener left from an earlier populate, now that the files
				// are gone.
				v.setOnLongClickListener(null);
			}
		}
		else
		{
			v.setVisibility(View.GONE);
			stat.setText("");
		}
	}

	private void startDownload(TvEntry lang, boolean toSdCard)
	{
		// The base URL can be overridden with "downloadUrl" in the "preferences" store. Otherwise
		// the built-in default is used.
		String url = getSharedPreferences("preferences", MODE_PRIVATE).getString("downloadUrl", "http://downloads.example/");
		String path;
		if (toSdCard)
		{
			path = AppUtils.getExternalDataDir(this.getApplicationContext());
		}
		else
		{
			path = this.getFilesDir().toString();
		}

		String externalStorageState = Environment.getExternalStorageState();
		// The SD card target needs external storage in the MEDIA_MOUNTED state. In any other state
		// only a message is shown.
		if (toSdCard && !Environment.MEDIA_MOUNTED.equals(externalStorageState))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(this.getString(R.string.StrSDcard));
			builder.setMessage(this.getString(R.string.StrSDcardReadOnly));
			builder.setPositiveButton(this.getString(android.R.string.ok), null);
			builder.show();
		}
		else
		{
			StatFs pathStats = new StatFs(path);
			// The cast to long comes before the multiplication so the product cannot overflow int.
			// For example, 2,000,000 blocks of 4096 bytes is 8,192,000,000, beyond the int range.
			long spaceAvailable = (long) pathStats.getAvailableBlocks() * pathStats.getBlockSize();

			// Free space must be strictly larger than the pack, so exactly equal space is refused.
			if (lang.size >= spaceAvailable)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.StrBtnDownload).setMessage(
						this.getString(R.string.DownloadNoSpace, lang.size / 1024 / 1024)).setPositiveButton(
						this.getString(android.R.string.ok), null).show();
			}
			else
			{
				Intent download = new Intent(this.getApplicationContext(), DownloadProgress.class);
				download.putExtra("url", url);
				// A trailing slash is appended because neither path form ends with one.
				download.putExtra("path", path + "/");
				download.putExtra("id", lang.id);
				this.startActivity(download);
			}
		}
	}

	private String languageName(long id)
	{
		ArrayList<LangItem> arr = this.loadLanguages();
		for (int i = 0; arr.size() != i; ++i)
		{
			if (arr.get(i).lang.value == id)
			{
				return arr.get(i).name;
			}
		}
		// An empty string when the id is not in the list, so the button shows no name.
		return "";
	}

	final ArrayList<LangItem> loadLanguages()
	{
		// Names are localized strings, so the cache is reused only while the default locale is
		// unchanged.
		if (null != Settings.cachedLanguages && locale.equals(Locale.getDefault()))
		{
			return Settings.cachedLanguages;
		}
		else
		{
			// The locale is recorded before loading. If any step below throws, the cache is not
			// replaced, and its earlier value, possibly null, is returned.
			locale = Locale.getDefault();
			ArrayList<Integer> ids = AppUtils.getAudioIds(this.getAssets());
			// With no audio ids, null is returned and nothing is cached.
			if (null == ids)
			{
				return null;
			}
			ArrayList<LangItem> languages = new ArrayList<LangItem>();
			try
			{
				for (int id : ids)
				{
					eLang lang = eLang.fromInt(id);
					// The resource id is the R.string field whose name equals the language
					// constant's toString.
					int resID = AppUtils.getStaticIntValue(R.string.class, lang.toString());
					String name = this.getString(resID);
					languages.add(new LangItem(name, lang, resID));
				}
				Collections.sort(languages, new LangItemComparator(this));
				Settings.cachedLanguages = languages;
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

			return Settings.cachedLanguages;
		}
	}

	final void populate()
	{
		this.setupLanguageButton(ViewIds.langAButton, true);
		this.setupLanguageButton(ViewIds.langBButton, false);

		LanguageConfig config = LanguageConfig.getInstance(this.getAssets());
		if (null != config)
		{
			LangItem primaryLang = this.findLanguage(AppSettings.current.langA);
			this.updateDownloadRow(config, primaryLang, ViewIds.langARow, ViewIds.langADownload, ViewIds.langADelete,
					ViewIds.langAName, ViewIds.langAStatus);
			LangItem secondaryLang = this.findLanguage(AppSettings.current.langB);
			this.updateDownloadRow(config, secondaryLang, ViewIds.langBRow, ViewIds.langBDownload, ViewIds.langBDelete,
					ViewIds.langBName, ViewIds.langBStatus);
		}

		// globals
		AppUtils.setImageButtonListener(this, ViewIds.resetButton, new SwapLanguagesListener(this));

		CheckBox cb = (CheckBox) this.findViewById(ViewIds.showTranslationCheck);
		// The listener is detached first so that restoring the stored value does not fire the
		// toggle listener as if the user had clicked.
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(AppSettings.current.showTranslation);
		cb.setOnCheckedChangeListener(new SettingToggleListener(this));

		// speaker
		Spinner sp = ((Spinner) this.findViewById(ViewIds.speakerSpinner));
		View speakerText = this.findViewById(ViewIds.speakerLabel);
		if (PBJNIInterface.canSetSpeaker())
		{
			// The stored value is used directly as the spinner position, so the entry order in the
			// spinner must match the speaker values. The same holds for the spinners below.
			sp.setSelection(AppSettings.current.speaker);
			sp.setOnItemSelectedListener(new SpeakerSelectListener(this));
			speakerText.setVisibility(View.VISIBLE);
		}
		else
		{
			// hide the speaker selector for systems which do not support it
			sp.setVisibility(View.GONE);
			speakerText.setVisibility(View.GONE);
		}

		// interlocutor
		Spinner sp2 = ((Spinner) this.findViewById(ViewIds.interlocutorSpinner));
		View intText = this.findViewById(ViewIds.interlocutorLabel);
		if (PBJNIInterface.canSetInterlocutor())
		{
			sp2.setSelection(AppSettings.current.interlocutor);
			sp2.setOnItemSelectedListener(new InterlocutorSelectListener(this));
			intText.setVisibility(View.VISIBLE);
		}
		else
		{
			// hide the interlocutor selector for systems which do not support it
			sp2.setVisibility(View.GONE);
			intText.setVisibility(View.GONE);
		}

		Spinner noiseLevel = (Spinner) this.findViewById(ViewIds.noiseLevelSpinner);
		// Defaults map to positions: filterLevel 1 selects the second entry and repeat 2 selects
		// the third.
		noiseLevel.setSelection(AppSettings.current.noiseLevel);
		noiseLevel.setOnItemSelectedListener(new NoiseLevelSelectListener(this));

		Spinner filterLevel = (Spinner) this.findViewById(ViewIds.filterLevelSpinner);
		filterLevel.setSelection(AppSettings.current.filterLevel);
		filterLevel.setOnItemSelectedListener(new FilterLevelSelectListener(this));

		Spinner spRepeat = (Spinner) this.findViewById(ViewIds.repeatSpinner);
		spRepeat.setSelection(AppSettings.current.repeat);
		spRepeat.setOnItemSelectedListener(new RepeatSelectListener(this));

		this.showVersion();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The layout is inflated again so resources for the new configuration are used, and
		// populate then rebinds the fresh views.
		this.setContentView(Layouts.settingsLayout);
		this.populate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(Layouts.settingsLayout);
		this.showVersion();
		populate();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebinding on resume means a return from DownloadProgress rechecks the files and shows
		// the download or delete state again.
		this.populate();
	}
}
