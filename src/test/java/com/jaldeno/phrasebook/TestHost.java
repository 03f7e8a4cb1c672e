package com.jaldeno.phrasebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * What the tests share: a fresh app state, and running the screens as a user does.
 */
final class TestHost
{
	// The app keeps its state in statics, which live as long as the test JVM.
	static void reset() throws Exception
	{
		// Every static that keeps state between tests is reset here, because the test JVM runs all
		// tests in one process.
		AppSettings.current = new AppSettings();
		HostShadows.LocalActivityManagerShadow.tabs.clear();
		ShadowAudioRecord.clearSource();
		NavigationStack.clearHistory();
		// screens of earlier tests are still listening
		Field listeners = AppSettings.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((java.util.Vector<?>) listeners.get(null)).clear();
		// Both singletons are dropped so that the next getInstance builds a fresh one for the
		// current test's context.
		for (Class<?> cls : new Class<?>[] { PhraseDatabase.class, LanguageConfig.class })
		{
			Field instance = cls.getDeclaredField("instance");
			instance.setAccessible(true);
			// Only the database holds something to close, so it is closed before its reference is
			// dropped.
			if (instance.get(null) instanceof PhraseDatabase)
				((PhraseDatabase) instance.get(null)).close();
			instance.set(null, null);
		}
	}

	static void idle()
	{
		// Runs the tasks posted to the main looper, so an assertion made after a helper call sees
		// what the handlers did.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Main startMain()
	{
		// setup() takes the activity through create, start and resume, as a launch would.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		return main;
	}

	// Taps a button of Main, past the key dialog, and starts the screen it opens.
	static <T extends Activity> T openFromMain(int button, Class<T> cls)
	{
		Main main = startMain();
		// The dialog Main shows on start sits over its buttons, so it is dismissed before the tap.
		closeKeyDialog();
		click(main, button);
		return follow(main, cls);
	}

	// Starts the activity that the given one opened last, as Android would.
	static <T extends Activity> T follow(Activity from, Class<T> cls)
	{
		// The intent is taken off the queue, so each started activity can be followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails with the actual intent in the message when nothing, or another screen, was
		// started.
		if (intent == null || !intent.getComponent().getClassName().equals(cls.getName()))
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	static AlertDialog dialog()
	{
		// The latest dialog is returned even if it was dismissed, and null if none was ever made.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		idle();
	}

	static void click(Activity activity, int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	static void clickItem(AdapterView<?> list, int position)
	{
		// The row is built fresh without a convert view, so this works on a list that was never
		// laid out.
		View row = list.getAdapter().getView(position, null, list);
		// The row id passed is the position.
		list.performItemClick(row, position, position);
		idle();
	}

	static String rowText(AdapterView<?> list, int position)
	{
		View row = list.getAdapter().getView(position, null, list);
		return ((android.widget.TextView) row.findViewById(ViewIds.phraseText)).getText().toString();
	}

	// A microphone that hears a loud voice for the given number of 10 ms windows, then silence.
	static void voice(final int voicedWindows)
	{
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource()
		{
			int served = 0;

			public int readInByteArray(byte[] data, int offset, int size, boolean blocking)
			{
				for (int i = 0; i < size; i += 2, served += 2)
				{
					// "served" counts bytes over all reads: 320 bytes are 160 16-bit samples, 10
					// ms at 16 kHz.
					short sample = served < voicedWindows * 320 ? (short) 10000 : 0;
					// Samples are written low byte first (little-endian).
					data[offset + i] = (byte) sample;
					data[offset + i + 1] = (byte) (sample >> 8);
				}
				// 32 bytes take 1 ms at 16 kHz mono, so reads pace like a real microphone: 3200
				// bytes sleep 100 ms.
				try { Thread.sleep(size / 32); } catch (InterruptedException e) { }
				return size;
			}
		});
	}

	// Holds the recognition button for a moment and lets it go.
	static void holdAsrButton(Activity activity)
	{
		View button = activity.findViewById(ViewIds.asrButton);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Both events carry time 0, so the length of the hold comes only from this real pause.
		try { Thread.sleep(500); } catch (InterruptedException e) { }
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	// Installs a voice pack of the download server as if downloaded to internal memory.
	static void installVoice(Context context, int lang) throws Exception
	{
		// The source path is relative to the working directory; Files.copy throws if the pack is
		// already installed.
		Files.copy(Paths.get("stubs/download-server/voice" + lang + ".bin"),
				Paths.get(context.getFilesDir().toString(), "voice" + lang + ".bin"));
	}

	// The AudioTrack that AudioPlayer plays now, or null.
	static AudioTrack playing() throws Exception
	{
		Field instance = AudioPlayer.class.getDeclaredField("instance");
		Field track = AudioPlayer.class.getDeclaredField("audioTrack");
		instance.setAccessible(true);
		track.setAccessible(true);
		// The field is read from AudioPlayer's static instance, which must already exist.
		AudioTrack audio = (AudioTrack) track.get(instance.get(null));
		return audio != null && audio.getPlayState() == AudioTrack.PLAYSTATE_PLAYING ? audio : null;
	}

	// A server on this machine that records the requests it gets and answers with the files of a folder.
	static HttpServer serve(final String folder, final List<String> requests)
	{
		HttpServer server;
		try
		{
			// Port 0 lets the system choose a free port; address() reads it back.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		}
		catch (java.io.IOException e)
		{
			throw new AssertionError(e);
		}
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// With no folder every request gets an empty body, and the server only records what
			// was asked.
			byte[] body = folder == null ? new byte[0] : Files.readAllBytes(Paths.get(folder, exchange.getRequestURI().getPath()));
			// For HttpExchange, -1 means no body, while 0 would mean a chunked one.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String address(HttpServer server)
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	static void closeKeyDialog()
	{
		AlertDialog key = dialog();
		if (key != null && key.isShowing())
			key.dismiss();
	}
}
