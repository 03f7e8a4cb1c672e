/*
 * Drives the Learning tab of topic Understanding through taps and speech. It checks the shown
 * phrase, the status line and the button labels. Each openLearn starts a new Main and a new tabs
 * screen over the same app state, which only setUp clears. Marks made before a reopening are
 * therefore expected to still count after it.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhrasesLearnTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
	}

	static PhrasesLearn openLearn()
	{
		return PhrasesListTest.openUnderstanding("Learning");
	}

	static String button(PhrasesLearn learn, int id)
	{
		return ((Button) learn.findViewById(id)).getText().toString();
	}

	@Test
	public void learningMarksPhrasesUntilTheTopicIsDoneAndKeepsProgress()
	{
		PhrasesLearn learn = openLearn();
		assertEquals("I do not understand.", PhrasesListTest.text(learn, ViewIds.phraseLabel));
		assertEquals(learn.getString(R.string.TouchToShow), PhrasesListTest.text(learn, ViewIds.translationLabel));
		// The status counts the phrases of the topic that are not yet marked: three at the start.
		assertEquals(learn.getString(R.string.PhrasesLeft, 3), ((TextView) learn.findViewById(ViewIds.status)).getText().toString());

		// The asserts trace three phrases. Reset marks the first phrase and moves on, and Next
		// skips to the third. Marking the third wraps to the unmarked second, and marking the
		// second leaves none, so the status turns to TopicDone and the button to Reset.
		TestHost.click(learn, ViewIds.resetButton);
		TestHost.click(learn, ViewIds.nextButton);
		assertEquals("Do you speak []?".replace("[]", "English"), PhrasesListTest.text(learn, ViewIds.phraseLabel));
		TestHost.click(learn, ViewIds.resetButton);
		assertEquals("Please speak slowly.", PhrasesListTest.text(learn, ViewIds.phraseLabel));
		TestHost.click(learn, ViewIds.resetButton);
		assertEquals(learn.getString(R.string.TopicDone), ((TextView) learn.findViewById(ViewIds.status)).getText().toString());
		assertEquals(learn.getString(R.string.Reset), button(learn, ViewIds.resetButton));

		// Reopening a finished topic labels Next as NextTopic. Tapping it is expected to move
		// AppSettings.current.topic from Understanding's 1 to 0 and show that topic's first
		// phrase.
		learn = openLearn();
		assertEquals(learn.getString(R.string.NextTopic), button(learn, ViewIds.nextButton));
		TestHost.click(learn, ViewIds.nextButton);
		assertEquals(0, AppSettings.current.topic);
		assertEquals("Yes, please.", PhrasesListTest.text(learn, ViewIds.phraseLabel));

		learn = openLearn();
		// On a finished topic the Reset button clears the marks, so three phrases are left again.
		// The next opening labels the button Remember.
		TestHost.click(learn, ViewIds.resetButton);
		assertEquals(learn.getString(R.string.PhrasesLeft, 3), ((TextView) learn.findViewById(ViewIds.status)).getText().toString());
		learn = openLearn();
		assertEquals(learn.getString(R.string.Remember), button(learn, ViewIds.resetButton));
	}

	@Test
	public void speakingTheShownPhraseMarksItLearned()
	{
		PhrasesLearn learn = openLearn();
		// Three voiced windows of 10 ms are expected to be recognised as the shown phrase. The
		// phrase is then marked at index 0, and the next unmarked phrase shows.
		TestHost.voice(3);
		TestHost.holdAsrButton(learn);
		assertEquals(1, learn.getLearnedList().size());
		assertEquals(0, learn.getLearnedList().get(0));
		assertEquals("Please speak slowly.", PhrasesListTest.text(learn, ViewIds.phraseLabel));
	}
}
