package com.jaldeno.phrasebook;

import java.util.Comparator;

/**
 * Raw Comparator over LangItem, ordering by display name without regard to case. The settings
 * field is not read.
 */
final class LangItemComparator implements Comparator {
	private Settings settings;

	LangItemComparator (Settings settings) {
		this.settings = settings;
	}

	public final int compare (Object x, Object y) {
		LangItem langX = (LangItem)x;
		LangItem langY = (LangItem)y;
		return langX.name.compareToIgnoreCase (langY.name);
	}
}
