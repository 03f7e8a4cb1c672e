/*
 * Copies the view ids that the screens pass to findViewById and to the listener helpers into short
 * named constants. The class holds no logic, and each field only mirrors an R.id value.
 */
package com.jaldeno.phrasebook;

/**
 * Names of the view ids the screens look up.
 */
final class ViewIds
{
	static final int addButton = R.id.addButton;
	static final int asrButton = R.id.asrButton;
	static final int baseLangPanel = R.id.baseLangPanel;
	/**
	 * The main screen's category grid. MainTest takes its adapter count and reads each cell's
	 * label through categoryName.
	 */
	static final int categoryGrid = R.id.categoryGrid;
	static final int categoryIcon = R.id.categoryIcon;
	static final int categoryName = R.id.categoryName;
	static final int closeButton = R.id.closeButton;
	static final int cpenButton = R.id.cpenButton;
	static final int deleteButton = R.id.deleteButton;
	/**
	 * The download screen's controls and status.
	 */
	static final int downloadCancel = R.id.downloadCancel;
	static final int downloadProgress = R.id.downloadProgress;
	static final int downloadStart = R.id.downloadStart;
	static final int downloadStatus = R.id.downloadStatus;
	static final int editButton = R.id.editButton;
	static final int filterLevelSpinner = R.id.filterLevelSpinner;
	static final int finishButton = R.id.finishButton;
	static final int historyButton = R.id.historyButton;
	/**
	 * The history screen's close control and its list of language pairs, which MainTest clicks by
	 * position.
	 */
	static final int historyClose = R.id.historyClose;
	static final int historyList = R.id.historyList;
	static final int interlocutorLabel = R.id.interlocutorLabel;
	static final int interlocutorSpinner = R.id.interlocutorSpinner;
	/**
	 * The langA group and the langB group below it name the same set of controls, once for each of
	 * the two languages: a button, delete, download, name, row and status.
	 */
	static final int langAButton = R.id.langAButton;
	static final int langADelete = R.id.langADelete;
	static final int langADownload = R.id.langADownload;
	static final int langAName = R.id.langAName;
	static final int langARow = R.id.langARow;
	static final int langAStatus = R.id.langAStatus;
	static final int langBButton = R.id.langBButton;
	static final int langBDelete = R.id.langBDelete;
	static final int langBDownload = R.id.langBDownload;
	static final int langBName = R.id.langBName;
	static final int langBRow = R.id.langBRow;
	static final int langBStatus = R.id.langBStatus;
	static final int nextButton = R.id.nextButton;
	static final int noiseLevelSpinner = R.id.noiseLevelSpinner;
	static final int phraseLabel = R.id.phraseLabel;
	static final int phraseList = R.id.phraseList;
	static final int phraseText = R.id.phraseText;
	static final int playButton = R.id.playButton;
	static final int recordButton = R.id.recordButton;
	static final int recordingIndicator = R.id.recordingIndicator;
	static final int refreshButton = R.id.refreshButton;
	static final int repeatSpinner = R.id.repeatSpinner;
	static final int resetButton = R.id.resetButton;
	static final int saveButton = R.id.saveButton;
	static final int searchButton = R.id.searchButton;
	static final int searchInput = R.id.searchInput;
	static final int searchResults = R.id.searchResults;
	static final int settingsButton = R.id.settingsButton;
	static final int showTranslationCheck = R.id.showTranslationCheck;
	static final int soundButton = R.id.soundButton;
	static final int speakerLabel = R.id.speakerLabel;
	/**
	 * The speaker and the interlocutor each have a label and a spinner.
	 */
	static final int speakerSpinner = R.id.speakerSpinner;
	static final int status = R.id.status;
	static final int subCategorySpinner = R.id.subCategorySpinner;
	static final int touchView = R.id.touchView;
	static final int transLangPanel = R.id.transLangPanel;
	static final int translationLabel = R.id.translationLabel;
	static final int userPhrasesButton = R.id.userPhrasesButton;
	static final int userPhrasesList = R.id.userPhrasesList;
	static final int versionText = R.id.versionText;
	static final int volumeImage = R.id.volumeImage;
	/**
	 * The website control that MainTest clicks on the Popup screen; clicking it opens the vendor
	 * site and finishes the popup.
	 */
	static final int websiteButton = R.id.websiteButton;
}
