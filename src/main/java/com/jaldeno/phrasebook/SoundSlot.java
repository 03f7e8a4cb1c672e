package com.jaldeno.phrasebook;

/**
 * Where one entry of a DictionaryReader lies: its absolute position and its length in bytes.
 */
final class SoundSlot
{
	/**
	 * long so that offsets past 2 GB fit; one entry's length must fit an int.
	 */
	long position;
	int count;

	SoundSlot(DictionaryReader reader)
	{
	}
}
