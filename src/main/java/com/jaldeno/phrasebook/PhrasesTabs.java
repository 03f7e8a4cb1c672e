/*
 * Hosts three tabs (the phrase list, learning and useful words), each an activity started with a
 * PhraseMode "page" extra. updateTabs shows the third tab only when the current topic has a
 * useful-words sub-topic and leaves it if it is hidden while selected. It also refills the
 * sub-category spinner with the font from PBJNIInterface. It runs on create, on resume, after an
 * AppSettings save and on any preference change.
 */
package com.jaldeno.phrasebook;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TabHost;

public class PhrasesTabs extends TabActivity implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsListener
{
	private void updateTabs()
	{
		// A subIndex of -1 means the topic has no useful-words list.
		final boolean isUsefulWords = -1 != PBJNIInterface.getTopic(AppSettings.current.category, AppSettings.current.topic).subIndex;
		
		TabHost tabHost = getTabHost();
		
		// Child 2 is the useful-words tab, the third one added in onCreate.
		tabHost.getTabWidget().getChildAt(2).setVisibility(isUsefulWords ? View.VISIBLE : View.GONE);

		if (!isUsefulWords && 2 == tabHost.getCurrentTab())
			getTabHost().setCurrentTab(0);
		
	  	Spinner subCategorySpinner = (Spinner)findViewById(ViewIds.subCategorySpinner);
	  	
	  	if (subCategorySpinner != null)
	  	{
	  		String topics[] = PBJNIInterface.getSubCategories(AppSettings.current.category);
	  		Typeface font	= PBJNIInterface.getFont(false);

	  		ArrayAdapter<String> adapter = new TypefaceSpinnerAdapter(this, this, topics, font);
	  		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
	  		subCategorySpinner.setAdapter(adapter);
	  		// The selection listener is removed while the adapter and selection are set, then
	  		// attached again.
	  		subCategorySpinner.setOnItemSelectedListener(null);
	  		// Spinner positions are taken as topic indices of the current category.
	  		subCategorySpinner.setSelection(AppSettings.current.topic, true);
	  		subCategorySpinner.setOnItemSelectedListener(new TopicSelectListener(this));
	  	}
	}
	  
	@Override
	public final void onSettingsSaved() 
	{
		updateTabs();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	  	getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
	    setContentView(Layouts.tabs);
	    
	    TabHost tabHost = getTabHost();  // The activity TabHost
	    // Reusable TabSpec for each tab
	    TabHost.TabSpec spec;  
	    // Initialize a TabSpec for each tab and add it to the TabHost
	    tabHost.clearAllTabs();
	    spec   = tabHost.newTabSpec("Phrases").setIndicator(getString(R.string.Phrases),    null).setContent(new Intent().setClass(this, PhrasesList.class ).putExtra("page", PhraseMode.ppPhrases));
	    tabHost.addTab(spec);
	    spec   = tabHost.newTabSpec("Learning").setIndicator(getString(R.string.Learning),   null).setContent(new Intent().setClass(this, PhrasesLearn.class).putExtra("page", PhraseMode.ppLearning));
	    tabHost.addTab(spec);
	    spec   = tabHost.newTabSpec("UsefulWords").setIndicator(getString(R.string.UsefulWords),null).setContent(new Intent().setClass(this, PhrasesList.class ).putExtra("page", PhraseMode.ppUsefulWords));
	    tabHost.addTab(spec);
	
   		// Halves each tab indicator's height, e.g. 96 pixels become 48.
   		int nTabs = tabHost.getTabWidget().getTabCount();
   		for (int n=0; nTabs != n; n++) 
   	         tabHost.getTabWidget().getChildTabViewAt(n).getLayoutParams().height /= 2;
   		
   		updateTabs();
	    
	  	AppSettings.addListener(this);
	}	
	
	  @Override protected void onDestroy()
	  {
	  	super.onDestroy();
	  	AppSettings.removeListener(this);
	  }

	@Override
	protected void onPause() {
		super.onPause();
		getSharedPreferences("preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the phrasebook cannot be opened the activity closes without updating tabs or
		// registering for preference changes.
		if (!PBJNIInterface.openFromSettings())
			finish();
		else
		{
			updateTabs();
			getSharedPreferences("preferences", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
	  	updateTabs();
	}
}
