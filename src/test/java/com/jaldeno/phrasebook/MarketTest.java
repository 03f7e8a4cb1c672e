/*
 * Calls the rating prompt and the licence check directly on a started Main, after its key dialog
 * is closed, and checks which dialogs they leave.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The MARKET store's jobs; this build is for the KEY store, so Main does not start them.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
	}

	static AlertDialog launch(Main main, int times)
	{
		AlertDialog before = TestHost.dialog();
		for (int i = 0; times != i; i++)
			AppRater.rateApp(main);
		// Compares the latest dialog before and after the launches, so it returns null when they
		// showed no new prompt.
		return TestHost.dialog() == before ? null : TestHost.dialog();
	}

	@Test
	public void ratePromptComesEveryThirdLaunchUntilRated()
	{
		Main main = TestHost.startMain();
		TestHost.closeKeyDialog();
		assertSame(null, launch(main, 2));
		AlertDialog rate = launch(main, 1);
		assertEquals(main.getString(R.string.RateMsg), shadowOf(rate).getMessage().toString());
		// After the negative button the count starts over: two more launches pass quietly and the
		// third prompts again.
		TestHost.press(rate, DialogInterface.BUTTON_NEGATIVE);
		assertSame(null, launch(main, 2));
		rate = launch(main, 1);
		assertNotSame(null, rate);
		TestHost.press(rate, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.jaldeno.phrasebook", shadowOf(main).getNextStartedActivity().getDataString());
		assertSame(null, launch(main, 3));
	}

	@Test
	public void refusedLicenceShowsTheUnlicensedDialogWhoseQuitClosesMain()
	{
		Main main = TestHost.startMain();
		TestHost.closeKeyDialog();
		new LicenseCheckTask(main).run();
		// Runs the posted work, so the licence result, delivered to the UI thread, can show the
		// unlicensed dialog.
		TestHost.idle();
		AlertDialog unlicensed = TestHost.dialog();
		assertEquals(main.getString(R.string.unlicensed_dialog_title), shadowOf(unlicensed).getTitle().toString());
		TestHost.press(unlicensed, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}
}
