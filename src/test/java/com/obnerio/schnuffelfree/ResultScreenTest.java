/*
 * Checks the screen shown after a run. New Game leads to the intro or straight to the game,
 * depending on the saved intro setting, and High Score opens the table. A score that makes the
 * table asks for a name and saves it at its place.
 */
package com.obnerio.schnuffelfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

	private ResultScreen showResult(int points) {
		MyAppData.m_points = points;
		// Points are set before the screen is built, and window focus is given as the system would
		// give it on showing the screen.
		return Robolectric.buildActivity(ResultScreen.class).setup().windowFocusChanged(true).get();
	}

	@Test
	public void newGameAndHighScoreOpenTheirScreens() {
		Application app = Phone.start();
		// the result screen loads the settings
		MyAppData.setIntro(false);
		MyAppData.saveSettings(app);
		// A score of 0 never makes the table, so no name dialog comes in the way of the buttons.
		ResultScreen result = showResult(0);
		Phone.tap(result, "New Game");
		assertEquals(GameScreen.class.getName(), Phone.started(result));
		assertTrue(result.isFinishing());

		MyAppData.setIntro(true);
		MyAppData.saveSettings(app);
		result = showResult(0);
		Phone.tap(result, "New Game");
		assertEquals(IntroScreen.class.getName(), Phone.started(result));

		result = showResult(0);
		Phone.tap(result, "High Score");
		assertEquals(HighscoreScreen.class.getName(), Phone.started(result));
		assertTrue(result.isFinishing());
	}

	@Test
	public void newHighscoreAsksForTheNameAndSaveStoresItAtItsPlace() {
		Phone.start();
		Arrays.fill(MyAppData.m_score_points, 0);
		Arrays.fill(MyAppData.m_score_names, "empty");
		MyAppData.m_score_points[0] = 300;
		MyAppData.m_score_names[0] = "Muffel";
		MyAppData.saveHighscore(RuntimeEnvironment.getApplication());

		// 300 holds index 0 and the rest are 0, so 120 ranks second, at index 1.
		ResultScreen result = showResult(120);
		assertTrue(Phone.texts(result.getWindow().getDecorView()).contains("120 Points"));

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		EditText name = Phone.first(dialog.getWindow().getDecorView(), EditText.class);
		name.setText("Hopper");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle(0);

		// Read back from storage to show that the save happened, not just the change in memory.
		MyAppData.loadHighscore(result);
		assertEquals("Muffel", MyAppData.m_score_names[0]);
		assertEquals("Hopper", MyAppData.m_score_names[1]);
		assertEquals(120, MyAppData.m_score_points[1]);
	}

	@Test
	public void noNameDialogWithoutANewHighscore() {
		Phone.start();
		Arrays.fill(MyAppData.m_score_points, 500);
		MyAppData.saveHighscore(RuntimeEnvironment.getApplication());

		// Every place holds 500 and a tie ranks below, so 500 finds no place and no dialog opens.
		showResult(500);

		assertNull(ShadowDialog.getLatestDialog());
	}
}
