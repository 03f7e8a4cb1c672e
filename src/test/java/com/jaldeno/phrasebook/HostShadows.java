package com.jaldeno.phrasebook;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowViewGroup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Host behaviour, given to every test in robolectric.properties: Robolectric's own TabActivity,
 * TabHost and TabSpec shadows are fakes, so these let the framework's code run, and
 * LocalActivityManager builds each tab's activity as Android does.
 */
public final class HostShadows
{
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivityGroup
	{
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup
	{
	}

	/**
	 * No methods are given, so the framework's own TabSpec code runs.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow
	{
	}

	// Robolectric takes no 16-bit samples, so a static AudioTrack never gets its data.
	@Implements(AudioTrack.class)
	public static class AudioTrackShadow extends ShadowAudioTrack
	{
		@Implementation
		protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking)
		{
			// Two little-endian bytes per sample, so 100 shorts become 200 bytes.
			ByteBuffer bytes = ByteBuffer.allocate(2 * size).order(ByteOrder.LITTLE_ENDIAN);
			bytes.asShortBuffer().put(data, offset, size);
			// Halved so that the caller gets back a count of samples.
			return native_write_byte(bytes.array(), 0, 2 * size, format, blocking) / 2;
		}
	}

	// Android's MediaRecorder throws from stop() when no audio came, as on a tap let go at once;
	// given by a test's @Config.
	@Implements(MediaRecorder.class)
	public static class SilentMediaRecorderShadow extends ShadowMediaRecorder
	{
		@Implementation
		protected void stop()
		{
			// Every stop throws, not only one after silence.
			throw new RuntimeException("stop failed.");
		}
	}

	@Implements(LocalActivityManager.class)
	public static class LocalActivityManagerShadow
	{
		// The activity each tab shows, by tab tag, for the tests to reach.
		static final Map<String, Activity> tabs = new HashMap<String, Activity>();
		/**
		 * started belongs to one manager, while tabs is static and lasts across managers.
		 */
		private final Map<String, Activity> started = new HashMap<String, Activity>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException
		{
			// a tab shown again keeps its activity
			Activity activity = started.get(id);
			// filterEquals compares action, data, type, component and categories, but not extras,
			// so an intent differing only in extras reuses the activity.
			if (activity == null || !activity.getIntent().filterEquals(intent))
			{
				// The intent must name a component, or getComponent() is null.
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				// Taken through create, start, postCreate and resume, as a tab's activity is
				// before it shows.
				activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
				started.put(id, activity);
			}
			tabs.put(id, activity);
			return activity.getWindow();
		}
	}
}
