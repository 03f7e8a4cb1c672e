package com.jaldeno.phrasebook;

import android.content.res.AssetManager;

import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The voice packs of the languages, read from the languages.xml asset: one element a language,
 * with its id, the pack's path on the download server and its size.
 */
public final class LanguageConfig
{
	/**
	 * Built on first use and kept. A failed build leaves it null, so the next call tries again.
	 */
	private static LanguageConfig instance = null;
	private HashMap<Integer, TvEntry> languages = new HashMap<Integer, TvEntry>();

	private LanguageConfig(AssetManager am) throws Throwable
	{
		InputStream in = am.open("languages.xml");
		// Every "language" element at any depth under the root counts.
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement()
				.getElementsByTagName("language");
		in.close();
		for (int i = 0; nodes.getLength() != i; i++)
		{
			TvEntry entry = new TvEntry(nodes.item(i));
			// A repeated id replaces the earlier element.
			languages.put(entry.id, entry);
		}
	}

	// Null when the configuration cannot be read.
	public static synchronized LanguageConfig getInstance(AssetManager am)
	{
		if (instance == null)
		{
			try
			{
				instance = new LanguageConfig(am);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return instance;
	}

	public TvEntry getLanguage(int id)
	{
		// Null for an unknown id.
		return languages.get(id);
	}
}
