package com.jaldeno.phrasebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * What the tests share: a fresh app state, and running the screens as a user does.
 */
final class TestHost
{
	// The app keeps its state in statics, which live as long as the test JVM.
	static void reset() throws Exception
	{
		AppSettings.current = new AppSettings();
		NavigationStack.clearHistory();
		for (Class<?> cls : new Class<?>[] { PhraseDatabase.class, LanguageConfig.class })
		{
			Field instance = cls.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Main startMain()
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		return main;
	}

	// Starts the activity that the given one opened last, as Android would.
	static <T extends Activity> T follow(Activity from, Class<T> cls)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(cls.getName()))
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	static AlertDialog dialog()
	{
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
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
	}

	static void closeKeyDialog()
	{
		AlertDialog key = dialog();
		if (key != null && key.isShowing())
			key.dismiss();
	}
}
