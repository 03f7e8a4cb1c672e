package com.jaldeno.phrasebook;

/**
 * Told when the settings have been saved.
 */
interface SettingsListener
{
	/**
	 * Carries no values; a listener reads AppSettings.current itself.
	 */
	void onSettingsSaved();
}
