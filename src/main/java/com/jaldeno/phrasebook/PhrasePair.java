/*
 * Holds two phrase slots, both null at first, and an index that starts at -1.
 */
package com.jaldeno.phrasebook;

public final class PhrasePair {
	public int index = -1;
	public Phrase[] phrases = new Phrase[2];
}
