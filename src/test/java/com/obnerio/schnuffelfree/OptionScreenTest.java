/*
 * Checks that the settings screen writes its choices to the shared preferences. Check boxes are
 * written only when Back is pressed, and a language pick is written at once, after which the menu
 * that opened the screen rebuilds itself in that language.
 */
package com.obnerio.schnuffelfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionScreenTest {

	@Test
	public void checkBoxesAreSavedOnBackOnly() {
		Application app = Phone.start();
		SharedPreferences settings = app.getSharedPreferences("SBH_Settings", Context.MODE_PRIVATE);
		OptionScreen options = Robolectric.setupActivity(OptionScreen.class);

		Phone.tap(options, "Show Intro");
		Phone.tap(options, "Music on");
		Phone.tap(options, "Sound on");
		// One tap turns each of the three off in MyAppData at once, but nothing is written yet.
		assertFalse(MyAppData.isIntroOn() || MyAppData.isMusicOn() || MyAppData.isSoundOn());
		assertFalse(settings.contains("intro_on"));

		Phone.tap(options, "Back");

		assertTrue(options.isFinishing());
		// The default of 1 in each getInt shows that the 0 was really stored.
		assertEquals(0, settings.getInt("intro_on", 1));
		assertEquals(0, settings.getInt("music_on", 1));
		assertEquals(0, settings.getInt("sound_on", 1));
	}

	@Test
	public void languagePickIsSavedAndTheMenuComesBackInIt() {
		Application app = Phone.start();
		ActivityController<SchnuffelHopFree> menu = Robolectric.buildActivity(SchnuffelHopFree.class).setup();
		Phone.tap(menu.get(), "Settings");
		// Robolectric does not open the started screen itself, so the menu is paused and the
		// settings screen is built by hand.
		menu.pause();
		OptionScreen options = Robolectric.setupActivity(OptionScreen.class);

		Phone.tap(options, "Deutsch");

		SharedPreferences settings = app.getSharedPreferences("SBH_Settings", Context.MODE_PRIVATE);
		assertEquals("de", settings.getString("lang", null));
		assertEquals(MyAppData.LANG_ID_DE, settings.getInt("lang_nr", -1));
		assertTrue(options.isFinishing());

		// back in the menu, it builds itself anew in the new language
		menu.resume();
		// On resume the menu finishes and starts a new copy of itself.
		assertTrue(menu.get().isFinishing());
		assertEquals(SchnuffelHopFree.class.getName(), Phone.started(menu.get()));
		SchnuffelHopFree again = Robolectric.setupActivity(SchnuffelHopFree.class);
		assertTrue(Phone.texts(again.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Ende", "Einstellungen", "Hilfe")));
	}
}
