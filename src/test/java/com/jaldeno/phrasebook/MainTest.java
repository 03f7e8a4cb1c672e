package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals(15, grid.getAdapter().getCount());
		TextView name = (TextView) grid.getAdapter().getView(4, null, grid).findViewById(ViewIds.categoryName);
		assertEquals("Restaurant", name.getText().toString());

		AlertDialog key = TestHost.dialog();
		assertEquals(main.getString(R.string.keyDlgTitle), shadowOf(key).getTitle().toString());
		((EditText) shadowOf(key).getView()).setText("0000-0000");
		TestHost.press(key, DialogInterface.BUTTON_POSITIVE);
		AlertDialog wrong = TestHost.dialog();
		assertEquals(main.getString(R.string.keyWrongDlgTitle), shadowOf(wrong).getTitle().toString());

		TestHost.press(wrong, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(TestHost.dialog() != wrong && TestHost.dialog().isShowing());
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}
}
