/*
 * Checks the tabs screen that a tap on Main's category grid opens: the topic spinner and the tab
 * at index 2, which follows the chosen topic. openCategory is shared by the other screen tests. It
 * dismisses any key dialog Main shows, taps the grid item and starts the PhrasesTabs activity that
 * Main asked for.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhrasesTabsTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
	}

	static PhrasesTabs openCategory(Main main, int category)
	{
		TestHost.closeKeyDialog();
		TestHost.clickItem((GridView) main.findViewById(ViewIds.categoryGrid), category);
		return TestHost.follow(main, PhrasesTabs.class);
	}

	@Test
	public void categoryOpensItsTopicsAndTheUsefulWordsTabFollowsTheTopic()
	{
		// Category 4 holds two topics, with Ordering first. The tab at index 2 shows for topic 0.
		PhrasesTabs tabs = openCategory(TestHost.startMain(), 4);
		Spinner topics = (Spinner) tabs.findViewById(ViewIds.subCategorySpinner);
		assertEquals(2, topics.getAdapter().getCount());
		assertEquals("Ordering", topics.getAdapter().getItem(0));
		TabHost host = tabs.getTabHost();
		assertEquals(View.VISIBLE, host.getTabWidget().getChildAt(2).getVisibility());

		// Choosing topic 1 is expected to save it to AppSettings.current.topic and hide the tab at
		// index 2.
		topics.setSelection(1);
		TestHost.idle();
		assertEquals(1, AppSettings.current.topic);
		assertEquals(View.GONE, host.getTabWidget().getChildAt(2).getVisibility());
	}
}
