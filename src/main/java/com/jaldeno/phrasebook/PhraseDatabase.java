/*
 * Keeps one SQLite helper for the whole app, over the phrases table in phrases.db. getPhraseIds
 * returns the ids in ascending order, getPhrase loads each one, and savePhrase writes a PhrasePair
 * back, inserting or updating according to its index.
 */
package com.jaldeno.phrasebook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * The user's own phrases: a text and a sound id for each language. A recorded sound has a
 * negative id and lives in the file amrFile() names.
 */
public final class PhraseDatabase extends SQLiteOpenHelper
{
	private static PhraseDatabase instance = null;

	private PhraseDatabase(Context context)
	{
		super(context, "phrases.db", null, 1);
	}

	public static synchronized PhraseDatabase getInstance(Context context)
	{
		// Holds the application context, so the singleton keeps no activity alive.
		if (instance == null)
			instance = new PhraseDatabase(context.getApplicationContext());
		return instance;
	}

	public static File amrFile(String dir, int soundId)
	{
		// The sign is flipped for the file name: sound id -7 maps to phrase7.amr in dir.
		return new File(dir, "phrase" + (-soundId) + ".amr");
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE phrases (id INTEGER PRIMARY KEY AUTOINCREMENT, textA TEXT, soundA INTEGER, textB TEXT, soundB INTEGER)");
	}

	/**
	 * Schema version 1 has no upgrade steps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	// Null when there are no phrases.
	public int[] getPhraseIds()
	{
		Cursor c = getReadableDatabase().rawQuery("SELECT id FROM phrases ORDER BY id", null);
		int[] ids = null;
		// Returns null rather than an empty array when the table has no rows.
		if (c.getCount() != 0)
		{
			ids = new int[c.getCount()];
			for (int i = 0; c.moveToNext(); i++)
				ids[i] = c.getInt(0);
		}
		c.close();
		return ids;
	}

	public PhrasePair getPhrase(int id)
	{
		Cursor c = getReadableDatabase().rawQuery("SELECT textA, soundA, textB, soundB FROM phrases WHERE id = ?",
				new String[] { Integer.toString(id) });
		PhrasePair pair = new PhrasePair();
		// With no matching row, the pair comes back as PhrasePair's constructor built it, with its
		// index unchanged.
		if (c.moveToFirst())
		{
			pair.index = id;
			pair.phrases[0] = new Phrase(c.getString(0), c.getInt(1));
			pair.phrases[1] = new Phrase(c.getString(2), c.getInt(3));
		}
		c.close();
		return pair;
	}

	// A pair whose index is -1 is added as a new phrase.
	public void savePhrase(PhrasePair pair)
	{
		ContentValues values = new ContentValues();
		values.put("textA", pair.phrases[0].toString());
		values.put("soundA", pair.phrases[0].getSoundID());
		values.put("textB", pair.phrases[1].toString());
		values.put("soundB", pair.phrases[1].getSoundID());
		// insert returns the new row id as a long, which is cast to int here. SQLiteDatabase
		// returns -1 on failure, which leaves the index at -1, so a later save inserts again.
		if (-1 == pair.index)
			pair.index = (int) getWritableDatabase().insert("phrases", null, values);
		else
			getWritableDatabase().update("phrases", values, "id = ?", new String[] { Integer.toString(pair.index) });
	}

	public void deletePhrase(int id)
	{
		getWritableDatabase().delete("phrases", "id = ?", new String[] { Integer.toString(id) });
	}
}
