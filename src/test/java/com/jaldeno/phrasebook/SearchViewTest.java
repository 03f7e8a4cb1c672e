/*
 * Runs the search screen opened from Main. Typed text is searched through the keyboard's search
 * action, the results list the matching phrases, and the panel shows the translation of the
 * selected result. The pen button either offers the store page when no pen service package is
 * installed, or binds to PenServiceStub so that scanned text fills the search and runs it.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.pen.service.PenServiceStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchViewTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
	}

	static SearchView openSearch()
	{
		return TestHost.openFromMain(ViewIds.searchButton, SearchView.class);
	}

	static void search(SearchView view, String text)
	{
		EditText input = (EditText) view.findViewById(ViewIds.searchInput);
		input.setText(text);
		// Sends the search action as the keyboard would. idle then runs what the search queued on
		// the main looper, so the results are in place when the caller reads them.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestHost.idle();
	}

	@Test
	public void searchListsMatchesAndShowsTheirTranslations()
	{
		SearchView view = openSearch();
		ListView results = (ListView) view.findViewById(ViewIds.searchResults);
		// Matching ignores case: SPEAK finds two phrases, and the first result is selected at
		// once.
		search(view, "SPEAK");
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Please speak slowly.", TestHost.rowText(results, 0));
		assertEquals("Bitte sprechen Sie langsam.", PhrasesListTest.text(view, ViewIds.phraseLabel));
		// Clicking a result moves the panel to that result's translation.
		TestHost.clickItem(results, 1);
		assertEquals("Sprechen Sie Englisch?", PhrasesListTest.text(view, ViewIds.phraseLabel));

		// A word that only a variant holds is found too, and the row shows the variant that
		// matched.
		search(view, "german");
		assertEquals("Do you speak German?", TestHost.rowText(results, 0));
		assertEquals("Sprechen Sie Deutsch?", PhrasesListTest.text(view, ViewIds.phraseLabel));

		// No match empties the list and leaves the panel's text empty.
		search(view, "xyz");
		assertEquals(0, results.getAdapter().getCount());
		assertEquals("", PhrasesListTest.text(view, ViewIds.phraseLabel));
	}

	@Test
	public void penOffersTheDownloadWhenItsServiceIsMissing()
	{
		SearchView view = openSearch();
		// With no pen service installed, the tap asks first. Accepting starts an intent whose data
		// is CPenService.marketUri.
		TestHost.click(view, ViewIds.cpenButton);
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(view).getNextStartedActivity();
		assertEquals(CPenService.marketUri, store.getData());
	}

	@Test
	public void scannedTextFillsTheSearchAndRunsIt()
	{
		// Installing a package with the pen service's name and binding its service intent to the
		// stub lets the screen connect within the test.
		PackageInfo pen = new PackageInfo();
		pen.packageName = "com.ctech.cpenservice";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pen);
		PenServiceStub service = new PenServiceStub();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.ctech.cpenservice.ICPenDroidService").setPackage(pen.packageName), new ComponentName(pen.packageName, "Pen"), service);

		SearchView view = openSearch();
		TestHost.click(view, ViewIds.cpenButton);
		// The text scanned through the stub must arrive in the input and run a search. The looper
		// is idled so the results are there before the asserts.
		service.scan("excuse");
		TestHost.idle();
		assertEquals("excuse", ((EditText) view.findViewById(ViewIds.searchInput)).getText().toString());
		assertEquals("Excuse me.", TestHost.rowText((ListView) view.findViewById(ViewIds.searchResults), 0));
		assertEquals("Entschuldigung.", PhrasesListTest.text(view, ViewIds.phraseLabel));
	}
}
