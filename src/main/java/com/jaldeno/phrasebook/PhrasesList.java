/*
 * Lists the phrases of the current topic, or of its useful-words sub-topic as chosen by the "page"
 * extra, and shows the translation of the selected phrase. bindButtons fetches the phrases, keeps
 * position in range, rebuilds the ListView adapter and listeners, and shows the translation. The
 * adapter and the listener objects are built with this activity and work through its position,
 * phrases and currentPhrase. A speech result moves position to the recognised phrase, and settings
 * or preference changes reset it to 0 and rebind.
 */
package com.jaldeno.phrasebook;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PhrasesList extends AudioDlgBase implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsListener
{
   /**
    * Read from the intent in onCreate; ppUsefulWords selects the topic's subIndex, other modes its
    * nativeIndex.
    */
   private PhraseMode pageType;

   /**
    * Index of the selected phrase in phrases, and the one whose translation is shown.
    */
   int position = 0;
   Phrase[] phrases;
   Phrase   currentPhrase;
   View     phraseView;

  final void showCurrentPhrase()
  {
	// Fetches the translated phrase, then copies the list entry's chosen variant so the
	// translation matches the row.
	currentPhrase = PBJNIInterface.getPhrase(AppSettings.current.category, topicIndex, position, true);
	currentPhrase.setVariant(phrases[position].getCurrent());

	PhraseLabel translationLabel = (PhraseLabel)findViewById(ViewIds.translationLabel);
  	translationLabel.setPhrase(currentPhrase, true, false);
  }

  /**
   * Requires showCurrentPhrase to have run; the variant is set on both the translation and the
   * list entry, and the adapter is notified so the row redraws.
   */
  final void selectVariant(int variant)
  {
    assert currentPhrase != null;
    assert phrases != null && phrases.length > position;

    currentPhrase.setVariant(variant);
    phrases[position].setVariant(variant);
  	((BaseAdapter)((ListView)findViewById(ViewIds.phraseList)).getAdapter()).notifyDataSetChanged();

  	((PhraseLabel)findViewById(ViewIds.translationLabel)).setPhrase(currentPhrase, true, false);
  }

  final void editPhrase()
  {
    // phrases of the phrasebook are passed with a negative key
    if (-1 != position)
      startActivity(new Intent(this, UserEdit.class).putExtra("key", -(position + 1)).putExtra("topic", topicIndex)
                    .putExtra("variant", phrases[position].getCurrent()));
  }

  final void setupListeners()
  {	
    final TextView phraseVariantLabel = (TextView)findViewById(ViewIds.translationLabel).findViewById(ViewIds.touchView);

   	// The variant chooser is only attached when the shown translation has variants.
   	if (currentPhrase == null || currentPhrase.nVariants() == 0)
   		phraseVariantLabel.setOnTouchListener(null);
   	else
   		phraseVariantLabel.setOnTouchListener(new VariantTouchListener(this));
   	
   	AppUtils.setImageButtonListener(this, ViewIds.refreshButton, new RefreshClickListener(this));	
  }
   
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
  	super.onCreate(savedInstanceState);
  	setContentView(Layouts.phrases);
  	getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
  	// getExtras() is used without a null check, so the activity needs the "page" extra that
  	// PhrasesTabs supplies.
  	pageType = (PhraseMode)getIntent().getExtras().getSerializable("page");

  	// The settings listener lasts until onDestroy, while the preference listener is held only
  	// between onResume and onPause.
  	AppSettings.addListener(this);
  }

  @Override protected void onDestroy()
  {
  	super.onDestroy();
  	AppSettings.removeListener(this);
  }
  
  @Override
  protected void onPause() 
  {
    super.onPause();
	getSharedPreferences("preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
  }
  
  @Override
  protected void onResume() 
  {
    super.onResume();
    if (!PBJNIInterface.openFromSettings())
      finish();
    else
      bindButtons();

	getSharedPreferences("preferences", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
  }
  
  @Override
  protected final void bindButtons() 
  {
    super.bindButtons();

    PhraseIndex topic = PBJNIInterface.getTopic(AppSettings.current.category, AppSettings.current.topic);
    // the list is recognised in language A; the match plays its translation
    asrLanguage = AppSettings.current.langA;
  	
	topicIndex = pageType == PhraseMode.ppUsefulWords ? topic.subIndex: topic.nativeIndex;
    
	// A topicIndex of -1 means the topic has no list for this page, and nothing is rebound.
	if (-1 != topicIndex)
	{
	    phrases = PBJNIInterface.getPhrases(AppSettings.current.category, topicIndex, false);
  		// E.g. a saved position of 9 against a 5-phrase topic falls back to 0.
  		if (position >= phrases.length)
  			position = 0;
	
		ListView list = (ListView)findViewById(ViewIds.phraseList);

		list.setAdapter(new PhrasesAdapter(this));
		list.setItemsCanFocus(false);
		list.setOnItemClickListener(new PhrasesItemClickListener(this));
		list.setOnItemLongClickListener(new PhraseLongClickListener(this));
		list.setSelection(position);
		
		updateAsrButton();
	
		showCurrentPhrase();
		setupListeners();
	}
  }

  @Override
  public final void onSettingsSaved() 
  {
  	position = 0;
 	bindButtons();
 }

  @Override
  protected final void onAsrResult(int index)
  {
    ListView list = (ListView)findViewById(ViewIds.phraseList);

    position = index;
  	((BaseAdapter)((ListView)findViewById(ViewIds.phraseList)).getAdapter()).notifyDataSetChanged();

  	// The selection is posted so it runs after the list has handled the data change.
  	Runnable r = new SelectionRunnable(this, list);
  	list.post(r);

    showCurrentPhrase();
	
  	// repeat mode 2 plays the selected phrase right away
  	if (2 == AppSettings.current.repeat && -1 != index && currentPhrase != null)
  		AudioPlayer.playPhrase(currentPhrase.getSoundID(), true);
  }

  /**
   * Offers the phrase's variants as a single-choice list with the current one checked;
   * VariantClickListener receives the phrase being edited.
   */
  protected final void showVariantDialog(Phrase phrase, boolean translation)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setSingleChoiceItems(new TypefaceArrayAdapter(this, this, Layouts.variantItem, phrase.getVariants(), translation), 
  		                         phrase.getCurrent(), 
  		                         new VariantClickListener(this, phrase));
    builder.create().show();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
	  // Preference changes are handled like a settings save: back to the first phrase and a full
	  // rebind.
	  onSettingsSaved();
  }	
}
