/*
 * Opens the help, intro and high score Activities one at a time and checks the text each shows and
 * where each button leads. Phone.start prepares MyAppData first, and Phone.tap finds the buttons
 * by their shown text.
 */
package com.obnerio.schnuffelfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The help, the intro and the high score table. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private Application app;

	@Before
	public void startApp() {
		app = Phone.start();
	}

	@Test
	public void helpShowsItsTextAndBackFinishes() {
		HelpScreen help = Robolectric.setupActivity(HelpScreen.class);

		assertTrue(Phone.texts(help.getWindow().getDecorView()).contains(help.getString(R.string.text_help)));
		Phone.tap(help, "Back");
		assertTrue(help.isFinishing());
	}

	@Test
	public void introShowsTheStoryAndSkipStartsTheGame() {
		IntroScreen intro = Robolectric.setupActivity(IntroScreen.class);

		assertTrue(Phone.texts(intro.getWindow().getDecorView()).contains(intro.getString(R.string.text_story)));
		Phone.tap(intro, "Skip");
		assertEquals(GameScreen.class.getName(), Phone.started(intro));
		assertTrue(intro.isFinishing());
	}

	@Test
	public void highscoreListsTheSavedTableAndDeleteClearsIt() {
		MyAppData.resetHighscore();
		MyAppData.setHighscore(250);
		MyAppData.setHighscoreName("Hopper");
		MyAppData.setHighscore(90);
		MyAppData.setHighscoreName("Muffel");
		MyAppData.saveHighscore(app);
		// The in-memory table is emptied after saving, so the screen can only show the two entries
		// if it reads them back from storage.
		MyAppData.resetHighscore();

		HighscoreScreen highscore = Robolectric.setupActivity(HighscoreScreen.class);

		List<String> texts = Phone.texts(highscore.getWindow().getDecorView());
		// Each row gives rank, name and points; the third row is an unused place.
		assertEquals(List.of("1.", "Hopper", "250", "2.", "Muffel", "90", "3.", "empty", "0"), texts.subList(0, 9));
		// The table shows all twenty places.
		assertTrue(texts.contains("20."));

		Phone.tap(highscore, "Delete");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(Phone.texts(dialog.getWindow().getDecorView()).contains(highscore.getString(R.string.text_reset_highscore)));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main looper before the screen is read again.
		Phone.idle(0);

		assertEquals(List.of("1.", "empty", "0"), Phone.texts(highscore.getWindow().getDecorView()).subList(0, 3));
		// Loading afresh shows that the delete reached storage, not just the screen.
		MyAppData.loadHighscore(app);
		assertEquals(0, MyAppData.m_score_points[0]);

		Phone.tap(highscore, "Back");
		assertTrue(highscore.isFinishing());
	}
}
