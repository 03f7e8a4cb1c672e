/*
 * Pairs a language with a display name and an extra int; toString gives the display name.
 */
package com.jaldeno.phrasebook;

public final class LangItem {
	final eLang lang;
	final String name;
	final int value;

	public LangItem (String name, eLang lang, int value) {
		this.lang = lang;
		this.name = name;
		this.value = value;
	}

	public final String toString () {
		return name;
	}
}
