/*
 * Entry activity. onCreate creates the external data folder and the audio player, and may open the
 * Popup activity depending on a stored date. It then starts the native library, picks a default
 * language pair if none is set, and opens it; it finishes if the open fails. Each onResume reloads
 * the settings, reopens the pair, rebuilds the category grid and buttons, and starts either the
 * key dialog or a license check, depending on the store setting.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class Main extends Activity
{
    /**
     * Created with the activity, so work posted to it from other threads runs on the thread that
     * created the activity.
     */
    Handler handler = new Handler();
    com.android.vending.licensing.t licenseChecker = null;
    AlertDialog keyDialog = null;
    
    final void showKeyDialog()
    {
        // The dialog is built only once, so repeated onResume calls do not stack dialogs. It
        // cannot be dismissed; the user either submits a key or exits.
        if (null == keyDialog)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            EditText edit = new EditText(this);
            edit.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            builder.setView(edit);
            builder.setTitle(R.string.keyDlgTitle);
            builder.setPositiveButton(getString(android.R.string.ok), new KeyCheckListener(this, edit));
            builder.setNegativeButton(getString(R.string.exit), new ExitClickListener(this));
            builder.setCancelable(false);
            keyDialog = builder.show();
        }
    }

    // Handles the license check result while the activity is still open.
    static void onLicenseChecked(Main main, boolean licensed)
    {
        // A licensed result or a closing activity does nothing. A failure is handed to
        // LicenseFailedRunnable through the activity's handler rather than handled in the caller's
        // thread.
        if (!main.isFinishing() && !licensed)
            main.handler.post(new LicenseFailedRunnable(main));
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.mainLayout);
        
        (new File(AppUtils.getExternalDataDir(getApplicationContext()))).mkdirs();
        new AudioPlayer(AppUtils.getExternalDataDir(getApplicationContext()),
                getFilesDir().toString());
        
        // view popup
    	SharedPreferences prefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
    	// -1 means no date is stored yet: the next date is saved and no popup is shown. 0 turns
    	// the popup off. Any other value is milliseconds since the epoch, and the popup opens once
    	// that moment has passed.
    	long nextDate = prefs.getLong("NEXT_SHOW_DATE", -1);
    	if (nextDate != 0)
    	{
    		if (-1 == nextDate)
    			prefs.edit().putLong("NEXT_SHOW_DATE", Popup.getNextShowDate()).commit();
    		else
    		{
    			Date parsedDate = new Date(nextDate);
    			if (parsedDate.before(new Date()))
    				startActivity (new Intent(this, Popup.class));
    		}
    	}
    	
        // This must run before openFromSettings, because it stores the asset manager that the
        // language open and the flag reader rely on.
        PBJNIInterface.initialize(getAssets(), AppUtils.getApkPath(this));
        
        // Determine default A and B languages for the application.
        if (AppSettings.current.langA == -1 || AppSettings.current.langB == -1)
        {
            // Get list of available audio languages. 
            ArrayList<Integer> sounds = AppUtils.getAudioIds(getAssets());
            // The first language found in this order becomes language A: English, German, French,
            // Spanish, Russian, Polish; otherwise the first audio id in the list.
            if (sounds.contains(eLang.LANG_ENGLISH.value))
            {
                AppSettings.current.langA = eLang.LANG_ENGLISH.value;
            }
            else if (sounds.contains(eLang.LANG_GERMAN.value))
            {
                AppSettings.current.langA = eLang.LANG_GERMAN.value;
            }
            else if (sounds.contains(eLang.LANG_FRENCH.value))
            {
                AppSettings.current.langA = eLang.LANG_FRENCH.value;
            }
            else if (sounds.contains(eLang.LANG_SPANISH.value))
            {
                AppSettings.current.langA = eLang.LANG_SPANISH.value;
            }
            else if (sounds.contains(eLang.LANG_RUSSIAN.value))
            {
                AppSettings.current.langA = eLang.LANG_RUSSIAN.value;
            }
            else if (sounds.contains(eLang.LANG_POLISH.value))
            {
                AppSettings.current.langA = eLang.LANG_POLISH.value;
            }
            else
            {
                // An empty list of audio ids throws here.
                AppSettings.current.langA = sounds.get(0);
            }
            // Wrapping in Integer removes the element by value, not by position. If the list is
            // [X, English, Y], language A is English, the list becomes [X, Y], and language B is
            // X. At least two ids are needed.
            sounds.remove(new Integer(AppSettings.current.langA));
            AppSettings.current.langB = sounds.get(0);
        }
        
        // The rating prompt runs only when the open succeeds and the store is MARKET or NONE.
        if (!PBJNIInterface.openFromSettings())
            finish();
        else if (StoreConfig.defaultStore == StoreType.MARKET || StoreConfig.defaultStore == StoreType.NONE)
            AppRater.rateApp(this);
    }
   
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (licenseChecker != null)
            licenseChecker.a();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();

        // Audio resources are released whenever the activity leaves the foreground.
        AudioPlayer.releaseAll();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Load settings from private preferences
        SharedPreferences savedSettings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Settings are reloaded on every resume, so values changed while this activity was paused
        // are picked up before the language pair is reopened.
        AppSettings.load(savedSettings);

        if (!PBJNIInterface.openFromSettings())
            finish();
        else
        {
            PBJNIInterface.setSpeaker(AppSettings.current.speaker);
            PBJNIInterface.setInterlocutor(AppSettings.current.interlocutor);

            GridView categoryGrid = (GridView) findViewById(ViewIds.categoryGrid);
            categoryGrid.setAdapter(new CategoryAdapter(this));
            // Fewer than 15 categories are shown in a single column.
            if (PBJNIInterface.getNCategories() < 15)
                categoryGrid.setNumColumns(1);
            categoryGrid.setOnItemClickListener(new MainItemClickListener(this));

            // Bind main buttons
            AppUtils.setImageButtonListener(this, ViewIds.settingsButton, new OpenSettingsListener(this));
            AppUtils.setImageButtonListener(this, ViewIds.searchButton, new OpenSearchListener(this));
            AppUtils.setImageButtonListener(this, ViewIds.userPhrasesButton, new OpenUserPhrasesListener(this));
            AppUtils.setImageButtonListener(this, ViewIds.historyButton, new OpenHistoryListener(this));
            
            // Show key request dialog
            if (StoreType.KEY == StoreConfig.defaultStore)
            {
                SharedPreferences prefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
                // The key dialog appears while the stored boolean "val" is false or absent.
                if (!prefs.getBoolean("val", false))
                    showKeyDialog();
            }
            else if (StoreType.MARKET == StoreConfig.defaultStore)
            {
                // A new license check thread is started on every resume under the MARKET store.
                new Thread(new LicenseCheckTask(this)).start();
            }
            
            int[] id_list = PhraseDatabase.getInstance(getApplicationContext()).getPhraseIds();
            if (id_list != null)
            {
                PhraseDatabase.getInstance(getApplicationContext()).getPhrase(id_list[0]);
            }
        }
    }
}
