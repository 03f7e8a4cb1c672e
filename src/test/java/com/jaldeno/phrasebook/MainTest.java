/*
 * Drives Main under Robolectric from a fresh state each time. It covers the start-up key dialog, a
 * locked category that posts an address to a local HTTP server before it opens, the history of
 * language pairs, and the timed popup. Each test checks what the screens saved by reading
 * AppSettings.current or the preferences file.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
	}

	@Test
	public void startShowsCategoriesAndRefusesEveryKey()
	{
		Main main = TestHost.startMain();
		assertEquals(eLang.LANG_ENGLISH.value, AppSettings.current.langA);
		assertEquals(eLang.LANG_GERMAN.value, AppSettings.current.langB);
		GridView grid = (GridView) main.findViewById(ViewIds.categoryGrid);
		// There are fifteen categories, one for each Drawables icon; the fifth, at position 4, is
		// Restaurant.
		assertEquals(15, grid.getAdapter().getCount());
		TextView name = (TextView) grid.getAdapter().getView(4, null, grid).findViewById(ViewIds.categoryName);
		assertEquals("Restaurant", name.getText().toString());

		AlertDialog key = TestHost.dialog();
		assertEquals(main.getString(R.string.keyDlgTitle), shadowOf(key).getTitle().toString());
		((EditText) shadowOf(key).getView()).setText("0000-0000");
		// Any key is refused: 0000-0000 leads to the wrong-key dialog.
		TestHost.press(key, DialogInterface.BUTTON_POSITIVE);
		AlertDialog wrong = TestHost.dialog();
		assertEquals(main.getString(R.string.keyWrongDlgTitle), shadowOf(wrong).getTitle().toString());

		TestHost.press(wrong, DialogInterface.BUTTON_NEGATIVE);
		// The wrong-key dialog's negative button leaves a different dialog showing, and two
		// positive presses after that end with Main finishing.
		assertTrue(TestHost.dialog() != wrong && TestHost.dialog().isShowing());
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void lockedCategorySendsTheAddressFirstAndOpensOnTheNextTap() throws Exception
	{
		List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = TestHost.serve(null, requests);
		Main main = TestHost.startMain();
		TestHost.closeKeyDialog();
		// Points the address upload at the local server, so the request path can be read back.
		main.getSharedPreferences("preferences", 0).edit().putString("emailUrl", TestHost.address(server) + "emails/?email=").commit();
		GridView grid = (GridView) main.findViewById(ViewIds.categoryGrid);

		TestHost.clickItem(grid, 11);
		AlertDialog ask = TestHost.dialog();
		((EditText) shadowOf(ask).getView()).setText("me@example.org");
		TestHost.press(ask, DialogInterface.BUTTON_POSITIVE);
		// EmailSendTask runs off the UI thread, so the test polls until the server has logged a
		// request.
		SettingsTest.waitFor(() -> !requests.isEmpty());
		server.stop(0);
		// The address arrives URL-encoded after the configured prefix, with @ sent as %40.
		assertEquals("/emails/?email=me%40example.org", requests.get(0));
		// The first tap on locked category 11 only asks for the address; the second tap opens
		// PhrasesTabs.
		assertNull(shadowOf(main).getNextStartedActivity());

		TestHost.clickItem(grid, 11);
		assertEquals(11, AppSettings.current.category);
		assertEquals(PhrasesTabs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void historyListsThePairsOpenedAndSwitchesToOne()
	{
		// With language B changed to French, the history holds two pairs, and HistoryAdapter lists
		// the newest, English - French, first.
		TestHost.startMain().getSharedPreferences("preferences", 0).edit().putInt("mLangB", eLang.LANG_FRENCH.value).commit();
		HistoryView history = TestHost.openFromMain(ViewIds.historyButton, HistoryView.class);
		ListView pairs = (ListView) history.findViewById(ViewIds.historyList);
		assertEquals(2, pairs.getAdapter().getCount());
		assertEquals("English - French", pairs.getAdapter().getItem(0));

		// Row 1 is the older English - German pair; choosing it restores German and saves it under
		// mLangB.
		TestHost.clickItem(pairs, 1);
		assertEquals(eLang.LANG_GERMAN.value, AppSettings.current.langB);
		assertEquals(eLang.LANG_GERMAN.value, history.getSharedPreferences("preferences", 0).getInt("mLangB", -1));
		assertTrue(history.isFinishing());
	}

	@Test
	public void popupShowsOnceItsDateHasPassed()
	{
		Main first = TestHost.startMain();
		long next = first.getSharedPreferences("preferences", 0).getLong("NEXT_SHOW_DATE", -1);
		// A first start only schedules the popup in the future and starts no activity.
		assertTrue(next > System.currentTimeMillis());
		assertNull(shadowOf(first).getNextStartedActivity());

		// A date of 1 lies in the past, so the next start opens Popup, which pushes the date
		// forward again.
		first.getSharedPreferences("preferences", 0).edit().putLong("NEXT_SHOW_DATE", 1).commit();
		Main main = TestHost.startMain();
		Popup popup = TestHost.follow(main, Popup.class);
		assertTrue(popup.getSharedPreferences("preferences", 0).getLong("NEXT_SHOW_DATE", -1) > System.currentTimeMillis());
		TestHost.click(popup, ViewIds.websiteButton);
		assertEquals("http://www.phrasebook-vendor.example", shadowOf(popup).getNextStartedActivity().getDataString());
		assertTrue(popup.isFinishing());
	}
}
