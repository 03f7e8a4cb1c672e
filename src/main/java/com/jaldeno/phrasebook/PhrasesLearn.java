/*
 * Drills the phrases of the current category and topic one at a time, showing each phrase with its
 * translation and skipping phrases already marked learned. Learned phrase indices are kept per
 * topic in a hashtable and serialized to a file in the app's files directory. bindButtons reloads
 * phrases and translations through PBJNIInterface, makes sure a learned list exists for the topic,
 * picks a phrase when none is chosen and redraws. A speech result that matches the shown phrase
 * marks it learned and moves on. Setting currentIndex to -1, as settings changes and nextTopic do,
 * makes the next bind start again from the first unlearned phrase.
 */
package com.jaldeno.phrasebook;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class PhrasesLearn extends AudioDlgBase implements SharedPreferences.OnSharedPreferenceChangeListener
{
	Phrase		 			phrases[]; // phrases for the current topic
	private Phrase			translations[];
	File					dataFile;
	
	/**
	 * Maps each topicKey to a Vector of learned phrase indices stored as Integers; loadLearned
	 * replaces the whole table when the file reads.
	 */
	Hashtable<Integer, Vector> learnedByTopic = new Hashtable<Integer, Vector>();
	
	/**
	 * Combines category and topic into one key, e.g. category 3 and topic 7 give 307; keys stay
	 * distinct only while the topic stays below 100.
	 */
	private static int topicKey()
	{
  		return AppSettings.current.category * 100 + AppSettings.current.topic;
	}

	/**
	 * Index into both phrases and translations; -1 means no phrase is chosen yet, which
	 * bindButtons and refreshView turn into a call to nextPhrase.
	 */
	int	currentIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The file must be set before loadLearned runs, since that method reads from it.
		dataFile = new File(getFilesDir(), "learn.bin");
		
	    setContentView(Layouts.learn);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

		// If the file is missing or unreadable, the error is printed and the empty table from the
		// field initializer is kept.
		loadLearned();
		
		// Both start at -1, so the bindButtons call from onResume selects the first unlearned
		// phrase.
		currentIndex = -1;
	    topicIndex   = -1;
	}    
	
	@Override
    protected void onPause() {
		super.onPause();
		getSharedPreferences("preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }
	
	@Override
    protected void onResume() {
		super.onResume();
        // When the phrasebook cannot be opened the activity closes without binding and without
        // registering the preference listener that onPause removes.
        if (!PBJNIInterface.openFromSettings())
        	finish();
        else
        {
        	bindButtons();
        	getSharedPreferences("preferences", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
        }
    }	

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Any preference change restarts the topic at its first unlearned phrase.
		currentIndex = -1;
  		bindButtons();
	}
	
	/**
	 * Returns null when the topic has no entry yet; bindButtons adds one before calling anything
	 * that uses this.
	 */
	final Vector getLearnedList()
	{
		return learnedByTopic.get(topicKey());
	}

	final boolean isTopicDone()
	{
		// True once the learned count reaches the phrase count; it uses <= where refreshView tests
		// equality.
		return phrases.length <= getLearnedList().size();
	}

	final void refreshView()
	{
		// refreshes buttons, status and phrase / translation
		if (-1 == currentIndex)
			nextPhrase();
			
		// When every phrase is learned, the buttons switch to reset and next-topic captions and
		// both labels are cleared; otherwise the bounds check below guards the current index
		// against both arrays.
		boolean topicDone = getLearnedList().size() == phrases.length;
		
		((Button)findViewById(ViewIds.resetButton)).setText(topicDone ? R.string.Reset : R.string.Remember);
		((Button)findViewById(ViewIds.nextButton)).setText(topicDone ? R.string.NextTopic : R.string.NextPhrase);

		if (topicDone)
		{
  			((TextView)findViewById(ViewIds.status)).setText(R.string.TopicDone);

	  		PhraseLabel phraseLabel 	  = (PhraseLabel)findViewById(ViewIds.phraseLabel);
	  		PhraseLabel translationLabel = (PhraseLabel)findViewById(ViewIds.translationLabel);

	  		phraseLabel.      setPhrase(null, false, true); 
		    translationLabel.setPhrase(null, true, true);
		}
		else
			if (phrases.length > currentIndex && translations.length > currentIndex)
			{
		  		PhraseLabel phraseLabel 	   = (PhraseLabel)findViewById(ViewIds.phraseLabel);
		  		PhraseLabel translationLabel = (PhraseLabel)findViewById(ViewIds.translationLabel);

		  		// With showTranslation off, the translation stays hidden until the label is
		  		// touched.
		  		translationLabel.setTouchToShow(!AppSettings.current.showTranslation);
		  		
		  		phraseLabel.setPhrase(phrases[currentIndex], false, true); 
			    translationLabel.setPhrase(translations[currentIndex], true, true);
			    
			    // E.g. 12 phrases with 5 learned show 7 left.
			    int phrasesLeft = phrases.length - getLearnedList().size();
			    
			    ((TextView)findViewById(ViewIds.status)).setText(getString(R.string.PhrasesLeft, phrasesLeft));
			}
	}
	
	protected final void nextTopic()
	{
  		// Wraps around, e.g. topic 4 in a category of 5 topics becomes 5, which is not below 5, so
  		// it resets to 0.
  		AppSettings.current.topic++;
  		if (PBJNIInterface.getNTopics(AppSettings.current.category) <= AppSettings.current.topic)
	  		AppSettings.current.topic = 0;

  		currentIndex = -1; // to reload at the next bindButtons()

  		// Saving comes before bindButtons so the new topic is stored before phrases are reloaded
  		// for it.
  		AppSettings.save(getSharedPreferences("preferences", MODE_PRIVATE));
		bindButtons();
	}

	@SuppressWarnings("unchecked")
	private boolean loadLearned()
	{
		try (FileInputStream fileInputStream 	= new FileInputStream(dataFile);
			ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream))
		{
			// Unchecked cast: the table is taken to hold what saveLearned wrote.
			learnedByTopic = (Hashtable<Integer, Vector>)objectInputStream.readObject();
			
			return true;
		}
    	catch (FileNotFoundException e) 
    	{
			e.printStackTrace();
		} 
    	catch (IOException e) 
    	{
			e.printStackTrace();
		} 
    	catch (ClassNotFoundException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Reached on any failure; onCreate ignores the result.
    	return false;
	}

	final void saveLearned()
	{
		// Rewrites the whole file with the full table for all topics.
		try (FileOutputStream fileOutputStream 	  = new FileOutputStream(dataFile);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream))
		{
			objectOutputStream.writeObject(learnedByTopic);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
  	protected final void bindButtons()
	{
  		super.bindButtons();
  		
	  	PhraseIndex index = PBJNIInterface.getTopic(AppSettings.current.category, AppSettings.current.topic);
	  	// the learner says the hidden translation, so language B is recognised
	  	asrLanguage = AppSettings.current.langB;

		// The last argument chooses the source phrases (false) or their translations (true) for
		// the same topic.
		phrases 	 = PBJNIInterface.getPhrases(AppSettings.current.category, index.nativeIndex, false);
		translations = PBJNIInterface.getPhrases(AppSettings.current.category, index.nativeIndex, true);
		
		// Checked only when assertions are enabled; refreshView tests both lengths on its own.
		assert phrases.length == translations.length;
		
		// Must run before nextPhrase and refreshView, which read the topic's list.
		if (!learnedByTopic.containsKey(topicKey()))
			learnedByTopic.put(topicKey(), new Vector());
		
		if (-1 == currentIndex)
			nextPhrase();
		
        AppUtils.setButtonListener(this, ViewIds.resetButton, new LearnMarkClickListener(this));
        AppUtils.setButtonListener(this, ViewIds.nextButton,  new LearnNextClickListener(this));

		updateAsrButton();

		refreshView();
	}

	/**
	 * Moves cyclically to the next index not in the learned list, e.g. with 4 phrases, {1, 2}
	 * learned and currentIndex 0 it tries 1, then 2, and stops at 3. When all are learned the
	 * index is left unchanged; otherwise fewer learned entries than phrases means some index is
	 * free, so the loop ends.
	 */
	protected final void nextPhrase()
	{
		Vector learned = getLearnedList();

		if (phrases.length > learned.size())
		{
			currentIndex++;
	
			if (currentIndex >= phrases.length)
			currentIndex = 0;
	
			while (learned.contains(currentIndex))
			{
			  currentIndex++;

			  if (currentIndex >= phrases.length)
			    currentIndex = 0;
			}
		}
	}

	/**
	 * Only a result equal to the shown phrase counts: it is recorded as learned, then the next
	 * phrase is chosen and shown.
	 */
	@Override protected final void onAsrResult(int index)
	{
		if (currentIndex == index)
		{
			getLearnedList().add(currentIndex);
			
			nextPhrase();
			refreshView();
		}
	}
}
