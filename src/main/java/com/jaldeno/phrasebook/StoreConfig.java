/*
 * Sets the default store type to KEY.
 */
package com.jaldeno.phrasebook;

public final class StoreConfig
{
	public final static StoreType defaultStore = StoreType.KEY;
};
