/*
 * German text table, held in a static map that is filled once when the class initialises and read
 * by id through get. A lookup that misses falls through to StringsEn.get, which returns the id
 * itself when it has no entry either, so an unknown id comes back unchanged.
 */
package com.obnerio.schnuffelfree;

import java.util.HashMap;
import java.util.Map;

public abstract class StringsDe {

	/**
	 * Package-private and mutable, so code in this package can read or add entries directly,
	 * bypassing get.
	 */
	final static Map<String, String> mapStrings = new HashMap<String, String>();
	static {
		// This table defines the same keys as StringsEn, several with unchanged English wording
		// such as Ready, Game Over and New high score. The English fallback is therefore reached
		// only for ids that neither table knows.
		mapStrings.put("app_name", "Schnuffel Bunny Hop Free");
		
		mapStrings.put("screen_help", "Help Screen");
		mapStrings.put("screen_settings", "Settings Screen");
		mapStrings.put("screen_game", "Game Screen");
		mapStrings.put("screen_intro", "Intro Screen");
		mapStrings.put("screen_highscore", "High Scores Screen");
		
		mapStrings.put("board_name", "Name");
		mapStrings.put("board_points", "0.000");
		
		mapStrings.put("config_lang_en", "English");
		mapStrings.put("config_lang_fr", "Français");
		mapStrings.put("config_lang_it", "Italiano");
		mapStrings.put("config_lang_de", "Deutsch");
		mapStrings.put("config_lang_es", "Españiol");
		
		mapStrings.put("button_start", "Start");
		mapStrings.put("button_highscore", "High Score");
		mapStrings.put("button_help", "Hilfe");
		mapStrings.put("button_quit", "Ende");
		mapStrings.put("button_settings", "Einstellungen");
		mapStrings.put("button_back", "zurück");
		mapStrings.put("button_intro_on", "Intro an");
		mapStrings.put("button_music_on", "Musik an");
		mapStrings.put("button_sound_on", "Sound an");
		mapStrings.put("button_lang", "Sprachen");
		mapStrings.put("button_exit", "Menü");
		mapStrings.put("button_skip", "Weiter");
		mapStrings.put("button_save", "Speichern");
		mapStrings.put("button_cancel", "Abbrechen");
		mapStrings.put("button_pause", "Pause");
		mapStrings.put("button_continue", "Fortsetzen");
		mapStrings.put("button_new_game", "Neues Spiel");
		mapStrings.put("button_delete", "Löschen");
		
		mapStrings.put("text_reset_highscore", "Highscore löschen");
		// A single literal; the two \n escapes put a blank line before the final line.
		mapStrings.put("text_help", "Steuere Schnuffel durch die Luft, indem das Handy nach links und rechts kippst. Steuere von Möhre zu Möhre, um genug Energie für den weiteren Aufstieg zu erhalten. Die Supermöhre lässt deinen Punktestand anwachsen, die Boostmöhre hilft dir, schneller aufsteigen. Vorsicht vor Muffels dunkler Wolke, sie wird dich dich blockieren, Muffels Gammelmöhren nehmen dir Energie.\n\n(c) Acme Games 2015");
		mapStrings.put("text_story", "Im höchsten Turm des Märchenschlosses sitzt Schnuffelienchen und wartet sehnsüchtig auf Schnuffel. Doch der hinterhältige Muffel möchte Schnuffel ärgern und hat sie in ihrer Kammer eingesperrt. Jetzt kann Schnuffel nur noch versuchen, außen am Turm hochzuspringen, um sie zu befreien. Schnuffelienchen hat dafür jede Menge Zaubermöhrchen hinuntergeworfen, um Schnuffel ausreichend Kraft zu geben. Doch er muss vorsichtig sein - Muffel hat noch ein paar gemeine Tricks und viele Gammelmöhren auf Lager! Hilf Schnuffel, damit er Schnuffelienchen befreien kann!");
		mapStrings.put("text_name", "Name");
		mapStrings.put("text_ready", "Ready");
		mapStrings.put("text_set", "Set");
		mapStrings.put("text_jump", "Jump");
		mapStrings.put("text_game_over", "Game Over");
		mapStrings.put("text_game_win", "Gewonnen");
		mapStrings.put("text_points", "Punkte");
		mapStrings.put("text_enter_name", "trage deinen Namen ein");
		mapStrings.put("notification", "Kaufe die werbefreie Version.");
		mapStrings.put("new_highscore", "New high score");
	}
	
	/**
	 * containsKey decides the branch, so an id present here never consults StringsEn. A miss such
	 * as get("foo") returns "foo" by way of the English table.
	 */
	public static String get(String id) {
		return mapStrings.containsKey(id) ? mapStrings.get(id) : StringsEn.get(id);
	}
	
}
