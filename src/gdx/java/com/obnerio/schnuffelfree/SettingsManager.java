/*
 * Keeps the chosen language code in a static field and stores it in the libGDX Preferences file
 * named by PREFERENCES_NAME, together with a single high-score integer.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public abstract class SettingsManager {
	
	public static final String PREFERENCES_NAME = "AppPreferences";
	
	static String language = "en";
	
	private static final void saveLanguage() {
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_NAME);
		prefs.putString("language", language);
		prefs.flush();
	}
	
	/**
	 * Only "de", "fr", "it" and "es" are kept; any other locale string becomes "en". Every branch
	 * goes through setLanguage, so the choice is always saved and announced.
	 */
	public static final void detectLanguage() {
		// Use the device language if supported, otherwise english
		String deviceLanguage = LocaleUtils.getLocaleString();
		if (deviceLanguage.equals("de")) setLanguage("de");
		else if (deviceLanguage.equals("fr")) setLanguage("fr");
		else if (deviceLanguage.equals("it")) setLanguage("it");
		else if (deviceLanguage.equals("es")) setLanguage("es");
		else setLanguage("en");
	}
	
	/**
	 * The field is set before saving and before the callback, so a listener that reads language
	 * sees the new value.
	 */
	public static final void setLanguage(String stringLanguage) {
		language = stringLanguage;
		saveLanguage();
		AppMain.action.onLanguageChanged(stringLanguage);
	}
	
	/**
	 * Overwrites the stored value with no comparison, so a lower score replaces a higher one.
	 */
	public static final void saveHighscore(int score) {
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_NAME);
		prefs.putInteger("highscore1", score);
		prefs.flush();
	}
	
	public static final int getHighscore() {
		// Returns 0 when no score has been stored yet.
		return Gdx.app.getPreferences(PREFERENCES_NAME).getInteger("highscore1", 0);
	}
	
}
