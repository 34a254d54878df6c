/*
 * Drives GameScreen under Robolectric and follows its HopView through its modes: ready until a
 * touch, running, paused when the Activity pauses, and game over, which opens ResultScreen. Each
 * test starts from openGame, which resets MyAppData, registers an accelerometer and builds the
 * Activity. Touches, tilts and key presses then go straight to the Activity or the sensor manager,
 * and simulated time moves on with Phone.idle.
 */
package com.obnerio.schnuffelfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obnerio.schnuffelfree.world.Hero;
import com.obnerio.schnuffelfree.world.HopView;
import com.obnerio.schnuffelfree.world.Stage;
import com.obnerio.schnuffelfree.world.Texture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	private ActivityController<GameScreen> game;
	private HopView hopView;
	private SensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void openGame() {
		Phone.start();
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// Added before the Activity is built, so the sensor is already there when the screen
		// starts.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		game = Robolectric.buildActivity(GameScreen.class).setup();
		hopView = Phone.first(game.get().getWindow().getDecorView(), HopView.class);
	}

	private void touch() {
		// A single down event handed straight to onTouchEvent rather than dispatched through the
		// views; no up event follows.
		game.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360, 600, 0));
	}

	private void tilt(float x) {
		// Only x varies; y stays 0 and z carries 9.81, the pull of gravity.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0f, 9.81f}).build());
	}

	private int heroX() {
		// Read by reflection, as the stage and its hero are private fields.
		Stage stage = ReflectionHelpers.getField(hopView, "m_stage");
		return ((Hero) ReflectionHelpers.getField(stage, "m_hero")).getX();
	}

	@Test
	public void aTouchStartsTheRunAndTheHeroClimbs() {
		// A second without input must leave the game waiting in the ready mode with no points.
		Phone.idle(1000);
		assertEquals(Stage.GAME_MODE_READY, hopView.getGameMode());
		assertEquals(0, MyAppData.m_points);

		touch();
		assertEquals(Stage.GAME_MODE_RUN, hopView.getGameMode());
		// up the middle carrots of the start
		Phone.idle(1000);
		assertTrue(MyAppData.m_points > 0);
	}

	@Test
	public void aRunLeftAloneEndsInGameOverAndTheResultScreenOpens() {
		touch();
		String next = null;
		// Polls once per simulated second for up to 120 seconds and stops as soon as the Activity
		// has started another one.
		for (int second = 0; second < 120 && next == null; second++) {
			Phone.idle(1000);
			next = Phone.started(game.get());
		}

		assertEquals(ResultScreen.class.getName(), next);
		assertEquals(Stage.GAME_MODE_GAME_OVER, hopView.getGameMode());
		assertTrue(game.get().isFinishing());
		assertTrue(MyAppData.m_points > 0);
	}

	@Test
	public void tiltAndDpadMoveTheHeroWhileRunningUpToTheEdges() {
		int start = heroX();
		tilt(5f);
		// Before the touch the game is not running, so a tilt must not move the hero.
		assertEquals(start, heroX());

		touch();
		tilt(5f);
		assertTrue(heroX() < start);
		for (int i = 0; i < 50; i++) tilt(9f);
		// Fifty strong tilts pin the hero at the left edge, where x is the negative hit offset of
		// the jump sprite.
		assertEquals(-Texture.getHitX(Texture.ANIM_SCHNUFFEL_JUMP), heroX());

		KeyEvent right = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		for (int i = 0; i < 50; i++) game.get().onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right);
		// The right edge mirrors it: screen width minus sprite width plus the same hit offset.
		assertEquals(MyAppData.m_screen_width - Texture.getWidth(Texture.ANIM_SCHNUFFEL_JUMP)
				+ Texture.getHitX(Texture.ANIM_SCHNUFFEL_JUMP), heroX());
	}

	@Test
	public void pauseHoldsTheRunAndATouchContinuesIt() {
		touch();
		Phone.idle(200);

		game.pause();
		assertEquals(Stage.GAME_MODE_PAUSE, hopView.getGameMode());
		game.resume();
		Phone.idle(1000);
		// Resuming alone does not restart the run; it is still paused a second later.
		assertEquals(Stage.GAME_MODE_PAUSE, hopView.getGameMode());

		touch();
		assertEquals(Stage.GAME_MODE_RUN, hopView.getGameMode());
	}

	@Test
	public void backFinishesTheGame() {
		game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertTrue(game.get().isFinishing());
	}
}
