/*
 * Checks the Phrases and UsefulWords tabs of topic Understanding: the rows, the translation panel,
 * variant choice, recognition from the hold-to-talk button and the sound button. openUnderstanding
 * and text are shared by the other screen tests. They reach a tab's activity through the tabs map
 * of the LocalActivityManager shadow, keyed by tab tag, which TestHost.reset clears.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhrasesListTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
	}

	// Opens category Basics, topic Understanding, on the given tab; gives the tab's activity.
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openUnderstanding(String tab)
	{
		// Category 0 is Basics, and spinner item 1 is Understanding. Each idle runs the callbacks
		// queued on the main looper, so the topic is set before the tab changes and the tab is
		// built before it is read.
		PhrasesTabs tabs = PhrasesTabsTest.openCategory(TestHost.startMain(), 0);
		((Spinner) tabs.findViewById(ViewIds.subCategorySpinner)).setSelection(1);
		TestHost.idle();
		tabs.getTabHost().setCurrentTabByTag(tab);
		TestHost.idle();
		// The cast is unchecked. If the caller's type does not match the tab's activity, the
		// ClassCastException only comes where the result is used.
		return (T) HostShadows.LocalActivityManagerShadow.tabs.get(tab);
	}

	static String text(Activity activity, int labelId)
	{
		// Each label is a layout that holds its own phraseText view, so the text is looked up
		// inside the label.
		return ((TextView) activity.findViewById(labelId).findViewById(ViewIds.phraseText)).getText().toString();
	}

	@Test
	public void phrasesShowTranslationAndVariants()
	{
		PhrasesList list = openUnderstanding("Phrases");
		ListView rows = (ListView) list.findViewById(ViewIds.phraseList);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Ich verstehe nicht.", text(list, ViewIds.translationLabel));

		// Clicking a row selects it and shows its translation. Clicking the selected row again
		// opens the variant dialog, whose second item is expected to change the row and its
		// translation to German.
		TestHost.clickItem(rows, 2);
		assertEquals("Sprechen Sie Englisch?", text(list, ViewIds.translationLabel));
		TestHost.clickItem(rows, 2);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		TestHost.idle();
		assertEquals("Do you speak German?", TestHost.rowText(rows, 2));
		assertEquals("Sprechen Sie Deutsch?", text(list, ViewIds.translationLabel));

		// Refreshing must keep the chosen variant rather than go back to the first one.
		TestHost.click(list, ViewIds.refreshButton);
		assertEquals("Sprechen Sie Deutsch?", text(list, ViewIds.translationLabel));
	}

	@Test
	public void recognisedSpeechSelectsThePhraseAndPlaysItsTranslation() throws Exception
	{
		// With language B's voice pack in internal memory, the recognition button is expected to
		// show.
		TestHost.installVoice(RuntimeEnvironment.getApplication(), eLang.LANG_GERMAN.value);
		PhrasesList list = openUnderstanding("Phrases");
		assertEquals(View.VISIBLE, list.findViewById(ViewIds.asrButton).getVisibility());

		// Five voiced windows, or 50 ms of loud samples, are expected to be recognised as row 2.
		// Its translation then shows and plays on an AudioTrack.
		TestHost.voice(5);
		TestHost.holdAsrButton(list);
		assertEquals(2, list.position);
		assertEquals("Sprechen Sie Englisch?", text(list, ViewIds.translationLabel));
		assertNotNull(TestHost.playing());
	}

	@Test
	public void silenceRecognisesNothingAndRepeatOnePlaysTheRecording()
	{
		PhrasesList list = openUnderstanding("Phrases");
		// A one-element array lets the lambda add up the bytes written to any AudioTrack.
		final int[] played = { 0 };
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played[0] += data.length);
		// With repeat at 1, the user's own recording is expected to be played back even though
		// nothing is recognised.
		AppSettings.current.repeat = 1;

		TestHost.voice(0);
		View button = list.findViewById(ViewIds.asrButton);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.VISIBLE, list.findViewById(ViewIds.volumeImage).getVisibility());
		// no release: the recording times out after 10 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.GONE, list.findViewById(ViewIds.volumeImage).getVisibility());
		// Nothing recognised leaves row 0 selected and its translation shown.
		assertEquals(0, list.position);
		assertEquals("Ich verstehe nicht.", text(list, ViewIds.translationLabel));
		assertTrue(played[0] > 0);
	}

	@Test
	public void usefulWordsTabListsTheTopicsWords()
	{
		PhrasesList words = openUnderstanding("UsefulWords");
		ListView rows = (ListView) words.findViewById(ViewIds.phraseList);
		// UsefulWords uses the same list and panel ids, filled with the topic's words instead of
		// its phrases.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("language", TestHost.rowText(rows, 1));
		assertEquals("Wort", text(words, ViewIds.translationLabel));
	}

	@Test
	public void soundButtonWithoutADownloadedVoiceOpensSettings()
	{
		PhrasesList list = openUnderstanding("Phrases");
		// With no voice pack downloaded, the sound button is expected to start Settings instead of
		// playing.
		list.findViewById(ViewIds.translationLabel).findViewById(ViewIds.soundButton).performClick();
		assertEquals(Settings.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
