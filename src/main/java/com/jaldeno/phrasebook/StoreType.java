/*
 * Lists the five store types StoreConfig can choose as default.
 */
package com.jaldeno.phrasebook;

public enum StoreType
{
	NONE,
	AMAZON,
	KEY,
	MARKET,
	NOOK
};
