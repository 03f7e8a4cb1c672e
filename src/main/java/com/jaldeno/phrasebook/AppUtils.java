package com.jaldeno.phrasebook;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.View;

import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Static helpers shared by the screens.
 */
public final class AppUtils
{
	// Folder on the SD card that holds downloaded voices and user recordings.
	public static String getExternalDataDir(Context context)
	{
		// This only forms the path; nothing here creates the folder.
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName()).toString();
	}

	public static String getApkPath(Context context)
	{
		return context.getPackageResourcePath();
	}

	/**
	 * Languages that have a phrasebook: the assets named "<language value>.mp3", in ascending
	 * order. Null when the assets cannot be listed.
	 */
	public static ArrayList<Integer> getAudioIds(AssetManager am)
	{
		ArrayList<Integer> ids = new ArrayList<Integer>();
		try
		{
			// An empty name lists the root of the assets.
			for (String name : am.list(""))
			{
				// Only a digit run followed by ".mp3" counts: "12.mp3" gives 12, while "en.mp3"
				// and "12.MP3" are skipped.
				if (name.matches("\\d+\\.mp3"))
					ids.add(Integer.valueOf(name.substring(0, name.length() - 4)));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// On a listing failure the caller gets null, not an empty list.
			return null;
		}
		Collections.sort(ids);
		return ids;
	}

	// Font of language A, or of language B when female is true; the default face when the
	// language has no bundled font.
	public static Typeface loadFont(AssetManager am, boolean female)
	{
		String font = eLang.getFont(female ? AppSettings.current.langB : AppSettings.current.langA);
		if (font != null)
		{
			try
			{
				// A missing or unreadable font asset throws a RuntimeException, which falls
				// through to the default face.
				return Typeface.createFromAsset(am, font);
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
		return Typeface.DEFAULT;
	}

	// A null listener disables the button.
	public static void setImageButtonListener(View parent, int id, View.OnClickListener listener)
	{
		// An id that is not in the view tree is ignored.
		View button = parent.findViewById(id);
		if (button != null)
		{
			button.setOnClickListener(listener);
			button.setEnabled(listener != null);
		}
	}

	public static void setImageButtonListener(Activity activity, int id, View.OnClickListener listener)
	{
		setImageButtonListener(activity.getWindow().getDecorView(), id, listener);
	}

	public static void setButtonListener(Activity activity, int id, View.OnClickListener listener)
	{
		// Plain buttons take the image-button path, so a null listener disables them too.
		setImageButtonListener(activity, id, listener);
	}

	// True when every file of the entry is in dir with its full size.
	public static boolean filesMatch(String dir, TvEntry entry)
	{
		// An entry with no files always matches.
		for (FileEntry file : entry.audioFiles)
		{
			// File.length() is 0 for a missing file, so a missing file fails unless its listed
			// length is 0.
			if (new File(dir, file.name).length() != file.length)
				return false;
		}
		return true;
	}

	public static void deleteFiles(String dir, TvEntry entry)
	{
		// The results of delete() are ignored.
		for (FileEntry file : entry.audioFiles)
			new File(dir, file.name).delete();
	}

	public static int getStaticIntValue(Class cls, String name) throws Exception
	{
		// The field must be public, static and int-convertible; getInt(null) reads the class's
		// value, and anything else throws.
		return cls.getField(name).getInt(null);
	}

	public static String getAttribute(Node node, String name, String defaultValue)
	{
		Node attribute = node.getAttributes().getNamedItem(name);
		// An absent attribute gives the default; a present but empty one gives "".
		return attribute != null ? attribute.getNodeValue() : defaultValue;
	}
}
