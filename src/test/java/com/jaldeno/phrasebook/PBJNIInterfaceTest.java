/*
 * Checks two rules of the native phrasebook interface under Robolectric. First, a saved language
 * pair that it refuses makes Main finish, and openFromSettings fails on the same pair. Second,
 * genAMR turns a voice pack entry into 320 samples for each frame and gives null for an empty
 * input.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * The rules of pb-jni that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PBJNIInterfaceTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
	}

	@Test
	public void aPairWithAnUnknownLanguageIsRefusedAndMainCloses()
	{
		Main first = TestHost.startMain();
		// The first Main only gives a context for the preferences. commit writes the pair before
		// the second Main starts and reads it.
		first.getSharedPreferences("preferences", 0).edit().putInt("mLangB", eLang.LANG_POLISH.value).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(main.isFinishing());
		// The same saved pair is expected to fail here too, so the screen and the interface agree.
		assertFalse(PBJNIInterface.openFromSettings());
	}

	@Test
	public void genAMRDecodesEachFrameInto320Samples()
	{
		DictionaryReader pack = new DictionaryReader();
		assertTrue(pack.open("stubs/download-server/voice9.bin", 0));
		byte[] entry = pack.readEntry(1);
		int frames = 0;
		// AMR-WB storage format at 12.65 kbit/s: a header byte and 32 bytes of bits a frame
		for (int pos = 0; pos < entry.length; pos += 33)
			frames++;
		// The loop counts ceil(length / 33), so a partial last frame counts as one. For example,
		// an entry of 330 bytes counts 10 frames and expects 3200 samples.
		assertEquals(320 * frames, PBJNIInterface.genAMR(entry).length);
		assertNull(PBJNIInterface.genAMR(new byte[0]));
	}
}
