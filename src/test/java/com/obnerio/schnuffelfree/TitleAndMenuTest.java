/*
 * Checks the title screen and the main menu under Robolectric. The title hands over to the menu
 * after five seconds, or at once on a touch or the back key, and only once. A title that is
 * stopped before its time opens the menu only after it is shown again. The menu tests cover the
 * device language, the eye blinking, the screen each button opens, quitting, and the banner's
 * store intent. Time passes only through Phone.idle, and Phone.started reports the activity that
 * was launched. The assertions expect it to return null once a start has already been read.
 */
package com.obnerio.schnuffelfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TitleAndMenuTest {

	@Test
	public void titleOpensTheMenuAfterFiveSeconds() {
		TitleScreen title = Robolectric.setupActivity(TitleScreen.class);

		// 4900 ms and then 100 ms more bracket the five second deadline: nothing may start just
		// before it, and the menu must have started at exactly 5000 ms.
		Phone.idle(4900);
		assertNull(Phone.started(title));
		Phone.idle(100);
		assertEquals(SchnuffelHopFree.class.getName(), Phone.started(title));
		// After handing over, the title finishes itself rather than staying under the menu.
		assertTrue(title.isFinishing());
	}

	@Test
	public void titleOpensTheMenuAtOnceOnATouchOrBackAndOnlyOnce() {
		TitleScreen touched = Robolectric.setupActivity(TitleScreen.class);
		// MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this is
		// a single press at (10, 10).
		touched.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(SchnuffelHopFree.class.getName(), Phone.started(touched));

		TitleScreen backed = Robolectric.setupActivity(TitleScreen.class);
		// The back key must be consumed, so onKeyDown has to return true as well as opening the
		// menu.
		assertTrue(backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(SchnuffelHopFree.class.getName(), Phone.started(backed));

		// the timer of the splash no longer opens a second menu
		Phone.idle(5000);
		// Both reads are null after a further 5000 ms, so neither the touch nor the back key
		// leaves the splash timer able to start a second menu.
		assertNull(Phone.started(touched));
		assertNull(Phone.started(backed));
	}

	@Test
	public void titleLeftBeforeItsTimeOpensTheMenuOnlyWhenShownAgain() {
		// Keeping the controller lets the test step the title through pause, stop, restart and
		// resume by hand.
		ActivityController<TitleScreen> controller = Robolectric.buildActivity(TitleScreen.class).setup();
		TitleScreen title = controller.get();
		Phone.idle(1000);

		controller.pause().stop();
		// One second has passed, so 5000 ms outlasts the remaining 4000 ms, and a timer still
		// running while stopped would have fired here.
		Phone.idle(5000);
		assertNull(Phone.started(title));

		controller.restart().resume();
		// 5000 ms covers either a fresh countdown or the remaining 4000 ms, so the test does not
		// fix which of the two the title uses.
		Phone.idle(5000);
		assertEquals(SchnuffelHopFree.class.getName(), Phone.started(title));
		Phone.idle(5000);
		// Another 5000 ms with no start shows the shown-again title still opens the menu only
		// once.
		assertNull(Phone.started(title));
	}

	@Test
	@Config(qualifiers = "+de-rDE")
	public void menuSpeaksTheDeviceLanguageWhenNoneIsSaved() {
		Phone.start();
		SchnuffelHopFree menu = Robolectric.setupActivity(SchnuffelHopFree.class);

		// The "+de-rDE" qualifier sets the device to German, so a German label among the menu's
		// texts shows the device language is used.
		assertTrue(Phone.texts(menu.getWindow().getDecorView()).contains("Einstellungen"));
	}

	@Test
	public void eyesStayOpenAndBlinkBriefly() {
		Phone.start();
		SchnuffelHopFree menu = Robolectric.setupActivity(SchnuffelHopFree.class);
		// The eyes view is private, so it is read by reflection under the field name "eyes".
		ImageView eyes = ReflectionHelpers.getField(menu, "eyes");

		// lengths of the shown and hidden spans over half a minute, in 10 ms steps
		List<Integer> shown = new ArrayList<>(), hidden = new ArrayList<>();
		// since marks when the current span began, starting at time 0.
		int visibility = eyes.getVisibility(), since = 0;
		for (int time = 10; time <= 30000; time += 10) {
			Phone.idle(10);
			if (eyes.getVisibility() == visibility) continue;
			(visibility == View.VISIBLE ? shown : hidden).add(time - since);
			visibility = eyes.getVisibility();
			since = time;
		}

		assertTrue(hidden.size() > 5);
		for (int span : hidden) assertTrue("hidden " + span + " ms", span <= 110);
		// The first shown span starts when the menu is created rather than at the end of a blink,
		// so it is left out. With 10 ms steps, a 100 ms blink can read as up to 110 ms and a 1500
		// ms open span as down to 1490 ms.
		for (int span : shown.subList(1, shown.size())) assertTrue("shown " + span + " ms", span >= 1490);
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		Phone.start();
		SchnuffelHopFree menu = Robolectric.setupActivity(SchnuffelHopFree.class);

		Phone.tap(menu, "High Score");
		assertEquals(HighscoreScreen.class.getName(), Phone.started(menu));
		Phone.tap(menu, "Help");
		assertEquals(HelpScreen.class.getName(), Phone.started(menu));
		Phone.tap(menu, "Settings");
		assertEquals(OptionScreen.class.getName(), Phone.started(menu));

		// The intro flag decides whether Start opens the intro or the game.
		MyAppData.setIntro(true);
		Phone.tap(menu, "Start");
		assertEquals(IntroScreen.class.getName(), Phone.started(menu));
		MyAppData.setIntro(false);
		Phone.tap(menu, "Start");
		assertEquals(GameScreen.class.getName(), Phone.started(menu));
		// Opening other screens leaves the menu running underneath them.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void quitAndBackFinishTheMenu() {
		Phone.start();
		SchnuffelHopFree quit = Robolectric.setupActivity(SchnuffelHopFree.class);
		Phone.tap(quit, "Quit");
		assertTrue(quit.isFinishing());

		SchnuffelHopFree back = Robolectric.setupActivity(SchnuffelHopFree.class);
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
	}

	@Test
	public void bannerOpensTheStoreLink() {
		Phone.start();
		SchnuffelHopFree menu = Robolectric.setupActivity(SchnuffelHopFree.class);
		// the banner is the button without text
		Phone.tap(menu, "");

		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The banner must launch a view intent for the store address rather than an activity of
		// the app.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.project77.schnuffel", intent.getDataString());
	}
}
