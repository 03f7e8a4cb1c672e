/*
 * Tests the user's own phrases. It covers adding through UserEdit, refusing empty text, listing,
 * editing, deleting, keeping a recorded sound, dropping a recording let go at once, and taking a
 * phrasebook phrase into the list. Most checks reopen UserPhrasesList from Main, so the list is
 * rebuilt from what PhraseDatabase saved rather than read from a screen still open.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserPhrasesTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
		// Recordings are kept under AppUtils.getExternalDataDir, so external storage is reported
		// as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static UserPhrasesList openList()
	{
		return TestHost.openFromMain(ViewIds.userPhrasesButton, UserPhrasesList.class);
	}

	/**
	 * Both language panels hold a phraseText field, so the panel id picks which text is set.
	 */
	static void type(UserEdit edit, int panel, String text)
	{
		((EditText) edit.findViewById(panel).findViewById(ViewIds.phraseText)).setText(text);
	}

	/**
	 * Presses and releases at once with no wait, unlike TestHost.holdAsrButton, so a recording
	 * gets no time to take sound.
	 */
	static void hold(View button)
	{
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		TestHost.idle();
	}

	@Test
	public void addRefusesAnEmptyTextThenListsAndDeletesThePhrase()
	{
		UserPhrasesList list = openList();
		// Delete is disabled while there is no phrase to delete.
		assertFalse(list.findViewById(ViewIds.deleteButton).isEnabled());
		TestHost.click(list, ViewIds.addButton);
		UserEdit edit = TestHost.follow(list, UserEdit.class);
		// Saving with both texts empty shows the EmptyPhrase dialog and keeps the editor open.
		TestHost.click(edit, ViewIds.saveButton);
		assertEquals(edit.getString(R.string.EmptyPhrase), shadowOf(TestHost.dialog()).getTitle().toString());
		assertFalse(edit.isFinishing());

		type(edit, ViewIds.baseLangPanel, "Where is my hotel?");
		type(edit, ViewIds.transLangPanel, "Wo ist mein Hotel?");
		TestHost.click(edit, ViewIds.saveButton);
		assertTrue(edit.isFinishing());

		list = openList();
		ListView rows = (ListView) list.findViewById(ViewIds.userPhrasesList);
		assertEquals("Where is my hotel?", TestHost.rowText(rows, 0));
		assertEquals("Wo ist mein Hotel?", PhrasesListTest.text(list, ViewIds.phraseLabel));
		TestHost.click(list, ViewIds.deleteButton);
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows.getAdapter().getCount());
		// Once the last phrase is deleted, getPhraseIds gives null rather than an empty array.
		assertNull(PhraseDatabase.getInstance(list).getPhraseIds());
	}

	@Test
	public void editKeepsTheRecordingThatThePhrasePlays() throws Exception
	{
		UserPhrasesList list = openList();
		TestHost.click(list, ViewIds.addButton);
		UserEdit edit = TestHost.follow(list, UserEdit.class);
		type(edit, ViewIds.baseLangPanel, "Good night.");
		type(edit, ViewIds.transLangPanel, "Gute Nacht.");
		hold(edit.findViewById(ViewIds.baseLangPanel).findViewById(ViewIds.recordButton));
		// the microphone's recording
		Files.write(edit.tmpFiles[0].toPath(), new byte[] { '#', '!', 'A', 'M', 'R' });
		// Save is expected to keep the temporary recording as the sound of the phrase. The test
		// finds it later through getSoundID and PhraseDatabase.amrFile.
		TestHost.click(edit, ViewIds.saveButton);

		list = openList();
		TestHost.click(list, ViewIds.editButton);
		edit = TestHost.follow(list, UserEdit.class);
		assertEquals("Good night.", ((EditText) edit.findViewById(ViewIds.baseLangPanel).findViewById(ViewIds.phraseText)).getText().toString());
		// Only the text changes, so the sound id and its file must stay.
		type(edit, ViewIds.baseLangPanel, "Good night!");
		TestHost.click(edit, ViewIds.saveButton);

		list = openList();
		ListView rows = (ListView) list.findViewById(ViewIds.userPhrasesList);
		assertEquals("Good night!", TestHost.rowText(rows, 0));
		// The sound id of the first panel of the first phrase, mapped by amrFile to a file in the
		// external data folder.
		int sound = PhraseDatabase.getInstance(list).getPhrase(PhraseDatabase.getInstance(list).getPhraseIds()[0]).phrases[0].getSoundID();
		File recording = PhraseDatabase.amrFile(AppUtils.getExternalDataDir(list), sound);
		assertTrue(recording.exists());
		// ShadowMediaPlayer needs media info for a data source before it can prepare it: a length
		// of 1000 ms and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// The create listener captures the player that the sound button makes, so the test can
		// check that it is playing.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		rows.getAdapter().getView(0, null, rows).findViewById(ViewIds.soundButton).performClick();
		assertTrue(players.get(0).isPlaying());
	}

	@Test
	@Config(shadows = HostShadows.SilentMediaRecorderShadow.class)
	public void aRecordingLetGoAtOnceIsDroppedAndTheMicrophoneReleased() throws Exception
	{
		UserPhrasesList list = openList();
		TestHost.click(list, ViewIds.addButton);
		UserEdit edit = TestHost.follow(list, UserEdit.class);
		View button = edit.findViewById(ViewIds.baseLangPanel).findViewById(ViewIds.recordButton);
		// The recorder is read by reflection from the record button's touch listener, so its state
		// can be checked after the hold.
		Field recorder = RecordTouchListener.class.getDeclaredField("recorder");
		recorder.setAccessible(true);
		MediaRecorder microphone = ((AudioRecorder) recorder.get(shadowOf(button).getOnTouchListener())).recorder;
		hold(button);
		// A press let go at once must release the microphone and leave no temporary file.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(microphone)).getState());
		assertFalse(edit.tmpFiles[0].exists());
	}

	@Test
	public void aPhrasebookPhraseIsTakenIntoTheUserPhrases()
	{
		PhrasesList phrases = PhrasesListTest.openUnderstanding("Phrases");
		View decor = phrases.getWindow().getDecorView();
		// Measuring and laying out the window at 480×800 creates the list's child rows, which
		// getChildAt needs.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		((ListView) phrases.findViewById(ViewIds.phraseList)).getChildAt(1).performLongClick();
		UserEdit edit = TestHost.follow(phrases, UserEdit.class);
		assertEquals("Bitte sprechen Sie langsam.", ((EditText) edit.findViewById(ViewIds.transLangPanel).findViewById(ViewIds.phraseText)).getText().toString());
		TestHost.click(edit, ViewIds.saveButton);

		ListView rows = (ListView) openList().findViewById(ViewIds.userPhrasesList);
		assertEquals("Please speak slowly.", TestHost.rowText(rows, 0));
	}
}
