package com.jaldeno.phrasebook;

/**
 * Told when the settings have been saved.
 */
interface Callback
{
	void cancelTimeout();
}
