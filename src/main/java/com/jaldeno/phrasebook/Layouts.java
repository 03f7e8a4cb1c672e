/*
 * Gathers the layout resource ids under short names for the screens and list rows to inflate. Each
 * field only copies an R.layout value.
 */
package com.jaldeno.phrasebook;

/**
 * Names of the layout resources.
 */
final class Layouts
{
	static final int categoryItem = R.layout.category_item;
	static final int downloadLayout = R.layout.download;
	static final int historyLayout = R.layout.history;
	static final int learn = R.layout.learn;
	static final int mainLayout = R.layout.main;
	static final int phraseItem = R.layout.phrase_item;
	static final int phrases = R.layout.phrases;
	static final int popup = R.layout.popup;
	static final int searchLayout = R.layout.search;
	static final int settingsLayout = R.layout.settings;
	static final int tabs = R.layout.tabs;
	static final int userEditLayout = R.layout.user_edit;
	/**
	 * Uses the same phrase_item layout as phraseItem, so user phrases and built-in phrases share
	 * one row design.
	 */
	static final int userPhraseItem = R.layout.phrase_item;
	static final int userPhrasesLayout = R.layout.user_phrases;
	static final int variantItem = R.layout.variant_item;
}
