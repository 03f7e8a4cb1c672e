/*
 * Search screen: text from the input box goes through search to the native find call. The
 * resulting SearchEntry array is shared with the list adapter through the package-visible results
 * field, and the chosen entry is turned into a translated Phrase for the phrase label. setupViews
 * rebinds the adapter, listeners and label on every resume and configuration change. The pen
 * service callback is registered in onResume and unregistered in onPause and onStop, and openCPen
 * picks between installing, binding and opening its settings.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cpen.client.CPenListener;

public class SearchView extends Activity
{

	Handler handler = new Handler();
	SearchEntry[] results;
	private Typeface typeface;
	private CPenListener penListener = new PenScanListener(this);

	static Phrase toSourcePhrase(SearchEntry entry)
	{
		// Builds the phrase in the source language, because trans is false.
		return toPhrase(entry, false);
	}

	static Phrase toPhrase(SearchEntry mi, boolean trans)
	{
		Phrase res = PBJNIInterface.getPhrase(mi.mCategory, mi.mTopic, mi.mPhrase, trans);
		// A variant of -1 means the entry has none, so the phrase keeps its default wording.
		if (-1 != mi.mVariant)
		{
			res.setVariant(mi.mVariant);
		}
		return res;
	}

	private void setupViews()
	{
		// select the current language on the pen
		try
		{
			// Any failure from the pen service is only printed, so the rest of the screen is still
			// built.
			CPenService.selectLanguage(eLang.fromInt(AppSettings.current.langA));
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}

		ListView lst = (ListView) this.findViewById(ViewIds.searchResults);
		if (null != lst)
		{
			SearchAdapter adapter = new SearchAdapter(this);
			lst.setAdapter(adapter);
			lst.setOnItemClickListener(new SearchResultClickListener(this));
			EditText etxt = ((EditText) this.findViewById(ViewIds.searchInput));
			if (null != etxt)
			{
				etxt.setOnEditorActionListener(new SearchEditorActionListener(this, etxt));
				etxt.setTypeface(PBJNIInterface.getFont(true));
			}
			lst.setOnScrollListener(new SearchScrollListener(this, etxt));
		}
		// the pen button gets no action on Amazon builds
		if (StoreConfig.defaultStore != StoreType.AMAZON)
			AppUtils.setImageButtonListener(this, ViewIds.cpenButton, new CPenClickListener(this));
		else
			AppUtils.setImageButtonListener(this, ViewIds.cpenButton, null);

		// After a resume or rotation, a search that has already run shows its first result again.
		// Otherwise the label is cleared.
		if (null != this.results)
		{
			showResult(0);
		}
		else
		{
			PhraseLabel l = ((PhraseLabel) this.findViewById(ViewIds.phraseLabel));
			l.setPhrase(null, true, true);
		}
	}

	private void showResult(final int index)
	{
		assert (index < this.results.length);
		// An out-of-range index shows nothing. The assert above only fires when assertions are
		// enabled.
		if (index < this.results.length)
		{
			SearchEntry entry = this.results[index];
			PhraseLabel l = ((PhraseLabel) this.findViewById(ViewIds.phraseLabel));
			l.setPhrase(toPhrase(entry, true), true, true);
		}
	}

	static void openCPen(SearchView view)
	{
		// There are three states: the package is not installed, so a download is offered; it is
		// installed but not bound, so it is bound; or it is bound, so its settings activity is
		// launched.
		if (!view.isCPenInstalled())
		{
			// offer to download the pen service
			new AlertDialog.Builder(view).setTitle(R.string.CPen).setMessage(view.getString(R.string.CPenDownload))
					.setPositiveButton(view.getString(android.R.string.yes), new CPenDownloadClickListener(view))
					.setNegativeButton(view.getString(android.R.string.no), null).show();
		}
		else if (!CPenService.isConnected())
		{
			CPenService.bind(view.getApplicationContext());
		}
		else
		{
			// open the settings of the pen service
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(ComponentName.unflattenFromString("com.ctech.cpenservice/.CPenDroidServiceSettings"));
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			view.startActivity(intent);
		}
	}

	static void selectResult(SearchView view, int index)
	{
		view.showResult(index);
	}

	static void openCPenDownload(SearchView view)
	{
		view.startActivity(new Intent(Intent.ACTION_VIEW, CPenService.marketUri));
	}

	final boolean isCPenInstalled()
	{
		boolean result = true;
		try
		{
			// The lookup is by package name. NameNotFoundException is the only sign that the
			// package is absent.
			this.getPackageManager().getApplicationInfo("com.ctech.cpenservice", 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			result = false;
		}
		return result;
	}

	protected final void search(String text)
	{
		// Empty text clears the results without calling the native search. The adapter is then
		// invalidated so the list redraws from the new array.
		if (0 == text.length())
			this.results = null;
		else
			this.results = PBJNIInterface.find(text);
		((BaseAdapter) ((ListView) this.findViewById(ViewIds.searchResults)).getAdapter()).notifyDataSetInvalidated();

		if (null != this.results)
		{
			showResult(0);
		}
		else
		{
			PhraseLabel l = ((PhraseLabel) this.findViewById(ViewIds.phraseLabel));
			l.setPhrase(null, true, true);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		setupViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		this.setContentView(Layouts.searchLayout);
		typeface = AppUtils.loadFont(this.getAssets(), false);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		CPenService.unregisterCallback();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Voices for both current languages are reloaded on every resume, so languages changed in
		// Settings are used here.
		AudioPlayer.loadVoices(LanguageConfig.getInstance(this.getAssets()), AppSettings.current.langA,
				AppSettings.current.langB);
		// The callback is added here and removed in onPause and onStop, so the screen only gets
		// pen events while it is in front.
		CPenService.registerCallback(this.penListener);

		setupViews();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// same cleanup as in onPause
		CPenService.unregisterCallback();
	}

}
