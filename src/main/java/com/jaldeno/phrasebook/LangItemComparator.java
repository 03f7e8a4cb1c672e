package com.jaldeno.phrasebook;

import java.util.Comparator;

/**
 * Orders LangItems by display name without regard to case. The settings field is not read.
 */
final class LangItemComparator implements Comparator<LangItem> {
	private Settings settings;

	LangItemComparator (Settings settings) {
		this.settings = settings;
	}

	public final int compare (LangItem x, LangItem y) {
		return x.name.compareToIgnoreCase (y.name);
	}
}
