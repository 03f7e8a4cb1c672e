/*
 * Covers the Settings screen: choosing and resetting the language pair, saving options to the
 * preferences, gender forms, and voice pack download and deletion. The download runs on
 * DownloadProgress against a local HttpServer. startDownload points downloadUrl at the server,
 * reports free space, picks internal memory and taps start. The download then runs away from the
 * main thread, and its results reach the screen only when the looper is idled. waitFor therefore
 * polls the test's condition and idles the looper between checks.
 */
package com.jaldeno.phrasebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	@Before
	public void setUp() throws Exception
	{
		TestHost.reset();
		// External storage is reported as mounted for every test in this class.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static Settings openSettings()
	{
		return TestHost.openFromMain(ViewIds.settingsButton, Settings.class);
	}

	static String buttonText(Settings settings, int id)
	{
		return ((Button) settings.findViewById(id)).getText().toString();
	}

	@Test
	public void choosingLanguagesReopensThePhrasebookInTheNewPair()
	{
		Settings settings = openSettings();
		assertEquals("English", buttonText(settings, ViewIds.langAButton));
		assertNotNull(((Button) settings.findViewById(ViewIds.langAButton)).getCompoundDrawables()[0]);
		// Language B's dialog offers two languages, French first. Choosing one is expected to
		// reload the phrases at once, since getPhrase then answers in French.
		TestHost.click(settings, ViewIds.langBButton);
		AlertDialog choice = TestHost.dialog();
		assertEquals(2, choice.getListView().getAdapter().getCount());
		assertEquals("French", choice.getListView().getAdapter().getItem(0).toString());
		choice.getListView().performItemClick(null, 0, 0);
		TestHost.idle();
		assertEquals("French", buttonText(settings, ViewIds.langBButton));
		assertEquals("Je ne comprends pas.", PBJNIInterface.getPhrase(0, 1, 0, true).toString());

		// Reset swaps the pair, so language A becomes French, and a new Main labels its category
		// grid in French.
		TestHost.click(settings, ViewIds.resetButton);
		assertEquals("French", buttonText(settings, ViewIds.langAButton));
		assertEquals("English", buttonText(settings, ViewIds.langBButton));
		assertEquals("Bases", ((TextView) TestHost.startMain().findViewById(ViewIds.categoryGrid).findViewById(ViewIds.categoryName)).getText().toString());
	}

	@Test
	public void optionsAreSavedAndGenderFormsShowOnlyForAPairThatHasThem()
	{
		Settings settings = openSettings();
		// The English–German pair hides the speaker spinner.
		assertEquals(View.GONE, settings.findViewById(ViewIds.speakerSpinner).getVisibility());
		assertEquals("v1.0", ((TextView) settings.findViewById(ViewIds.versionText)).getText().toString());
		((CheckBox) settings.findViewById(ViewIds.showTranslationCheck)).setChecked(true);
		((Spinner) settings.findViewById(ViewIds.noiseLevelSpinner)).setSelection(3);
		((Spinner) settings.findViewById(ViewIds.filterLevelSpinner)).setSelection(2);
		((Spinner) settings.findViewById(ViewIds.repeatSpinner)).setSelection(1);
		TestHost.idle();
		// A fresh AppSettings loaded from the preferences shows that the choices were written
		// there, not only held in memory.
		AppSettings.current = new AppSettings();
		AppSettings.load(settings.getSharedPreferences("preferences", 0));
		assertTrue(AppSettings.current.showTranslation);
		assertEquals(3, AppSettings.current.noiseLevel);
		assertEquals(2, AppSettings.current.filterLevel);
		assertEquals(1, AppSettings.current.repeat);

		// With French as language B, the speaker spinner shows. After the speaker and interlocutor
		// spinners both move to item 1, getPhrase is expected to give the feminine forms.
		settings.getSharedPreferences("preferences", 0).edit().putInt("mLangB", eLang.LANG_FRENCH.value).commit();
		settings = openSettings();
		assertEquals(View.VISIBLE, settings.findViewById(ViewIds.speakerSpinner).getVisibility());
		assertEquals("Je suis ravi de vous rencontrer.", PBJNIInterface.getPhrase(1, 1, 2, true).toString());
		((Spinner) settings.findViewById(ViewIds.speakerSpinner)).setSelection(1);
		((Spinner) settings.findViewById(ViewIds.interlocutorSpinner)).setSelection(1);
		TestHost.idle();
		assertEquals("Je suis ravie de vous rencontrer.", PBJNIInterface.getPhrase(1, 1, 2, true).toString());
		assertEquals("Êtes-vous prête à commander ?", PBJNIInterface.getPhrase(4, 0, 2, true).toString());
	}

	// Starts the download of language B's voice pack into internal memory from the given server.
	static DownloadProgress startDownload(HttpServer server)
	{
		Settings settings = openSettings();
		// downloadUrl makes the app fetch from the local server. The StatFs figures registered for
		// the files folder let the free space check pass.
		settings.getSharedPreferences("preferences", 0).edit().putString("downloadUrl", TestHost.address(server)).commit();
		ShadowStatFs.registerStats(settings.getFilesDir(), 100000, 100000, 100000);
		TestHost.click(settings, ViewIds.langBDownload);
		// Item 1 of the place dialog is internal memory, which is where the tests then look for
		// the pack.
		TestHost.dialog().getListView().performItemClick(null, 1, 1);
		TestHost.idle();
		DownloadProgress progress = TestHost.follow(settings, DownloadProgress.class);
		TestHost.click(progress, ViewIds.downloadStart);
		return progress;
	}

	static void waitFor(BooleanSupplier done)
	{
		// Polls up to 200 times, 50 ms apart, for about 10 s, idling the looper each round. On
		// time-out it returns without error, so the asserts that follow report the failure.
		for (int i = 0; !done.getAsBoolean() && i < 200; i++)
		{
			try { Thread.sleep(50); } catch (InterruptedException e) { }
			TestHost.idle();
		}
	}

	@Test
	public void voiceDownloadsFromTheServerAndALongPressDeletesIt() throws Exception
	{
		List<String> requests = new ArrayList<String>();
		HttpServer server = TestHost.serve("stubs/download-server", requests);
		final DownloadProgress progress = startDownload(server);
		waitFor(() -> progress.downloadTask == null);
		server.stop(0);
		// The first request names the pack file, and it is saved under the same name in the files
		// folder.
		assertEquals("/voice7.bin", requests.get(0));
		assertEquals(progress.getString(R.string.StrDownloadSucceed), shadowOf(TestHost.dialog()).getMessage().toString());
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(progress.isFinishing());
		File pack = new File(progress.getFilesDir(), "voice7.bin");
		// The saved file must have the same length as the served one.
		assertEquals(new File("stubs/download-server/voice7.bin").length(), pack.length());

		PhrasesList list = PhrasesListTest.openUnderstanding("Phrases");
		final int[] played = { 0 };
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played[0] += data.length);
		list.findViewById(ViewIds.translationLabel).findViewById(ViewIds.soundButton).performClick();
		// AMR-WB decodes to 320 samples of 16 bits a frame
		assertTrue(played[0] > 0 && played[0] % 640 == 0);

		Settings settings = openSettings();
		// An installed pack shows its size, 0Mb for a pack this small, and hides its download
		// button. A long press on the row offers deletion.
		assertEquals("Size: 0Mb in Internal memory", ((TextView) settings.findViewById(ViewIds.langBStatus)).getText().toString());
		assertEquals(View.GONE, settings.findViewById(ViewIds.langBDownload).getVisibility());
		settings.findViewById(ViewIds.langBRow).performLongClick();
		TestHost.press(TestHost.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(pack.exists());
	}

	@Test
	public void aFailedDownloadIsReportedAndRemoved()
	{
		// The folder target holds no voice7.bin, so the download is expected to fail. The partial
		// file must be removed and start enabled again.
		HttpServer server = TestHost.serve("target", new ArrayList<String>());
		final DownloadProgress progress = startDownload(server);
		waitFor(() -> progress.downloadTask == null);
		server.stop(0);
		assertEquals(progress.getString(R.string.StrDownloadFailed), shadowOf(TestHost.dialog()).getMessage().toString());
		assertFalse(new File(progress.getFilesDir(), "voice7.bin").exists());
		assertTrue(progress.findViewById(ViewIds.downloadStart).isEnabled());
	}

	@Test
	public void cancelStopsTheDownloadAndRemovesWhatCame() throws Exception
	{
		final CountDownLatch cancelled = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler sends 1000 bytes, then holds the rest until the latch is released or 10 s
		// pass. The file is therefore only partly written when cancel comes.
		server.createContext("/", exchange -> {
			byte[] pack = Files.readAllBytes(Paths.get("stubs/download-server/voice7.bin"));
			exchange.sendResponseHeaders(200, pack.length);
			exchange.getResponseBody().write(pack, 0, 1000);
			exchange.getResponseBody().flush();
			try { cancelled.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			exchange.getResponseBody().write(pack, 1000, pack.length - 1000);
			exchange.close();
		});
		server.start();
		final DownloadProgress progress = startDownload(server);
		final File pack = new File(progress.getFilesDir(), "voice7.bin");
		// Cancel is tapped only once some bytes have reached the file.
		waitFor(() -> pack.length() > 0);
		TestHost.click(progress, ViewIds.downloadCancel);
		// Releasing the latch lets the server finish its reply. The cancelled download must still
		// drop the file and swap the start and cancel buttons back.
		cancelled.countDown();
		waitFor(() -> !pack.exists());
		server.stop(0);
		assertFalse(pack.exists());
		assertTrue(progress.findViewById(ViewIds.downloadStart).isEnabled());
		assertFalse(progress.findViewById(ViewIds.downloadCancel).isEnabled());
	}

	@Test
	public void aResumeThatTheServerAnswersWholeReplacesThePartThatCame() throws Exception
	{
		final byte[] pack = Files.readAllBytes(Paths.get("stubs/download-server/voice7.bin"));
		final List<String> ranges = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Each request's Range header is recorded. Every answer is 200 with the full length.
		server.createContext("/", exchange -> {
			ranges.add(exchange.getRequestHeaders().getFirst("Range"));
			exchange.sendResponseHeaders(200, pack.length);
			// the first answer breaks off halfway
			exchange.getResponseBody().write(pack, 0, ranges.size() == 1 ? pack.length / 2 : pack.length);
			exchange.close();
		});
		server.start();
		final DownloadProgress progress = startDownload(server);
		waitFor(() -> progress.downloadTask == null);
		server.stop(0);
		assertEquals("bytes=" + pack.length / 2 + "-", ranges.get(1));
		assertEquals(progress.getString(R.string.StrDownloadSucceed), shadowOf(TestHost.dialog()).getMessage().toString());
		assertArrayEquals(pack, Files.readAllBytes(new File(progress.getFilesDir(), "voice7.bin").toPath()));
	}

	@Test
	public void aPackLargerThanTheFreeSpaceIsNotDownloaded()
	{
		Settings settings = openSettings();
		// StatFs figures too small for the pack make the place choice end in the DownloadNoSpace
		// message, and DownloadProgress is not started.
		ShadowStatFs.registerStats(settings.getFilesDir(), 10, 1, 1);
		TestHost.click(settings, ViewIds.langBDownload);
		TestHost.dialog().getListView().performItemClick(null, 1, 1);
		TestHost.idle();
		assertEquals(settings.getString(R.string.DownloadNoSpace, 0), shadowOf(TestHost.dialog()).getMessage().toString());
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
	}
}
