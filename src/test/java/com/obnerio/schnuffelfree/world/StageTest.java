/*
 * Checks the rules of a run on a Stage whose level holds at most one field. run builds a fresh
 * stage over six standalone parts with that field in part 0 and a random order. It then sets the
 * stage running and forces its height and speed through reflection. Each test calls update and
 * reads m_ypos, the speed fields, the points and the game mode.
 */
package com.obnerio.schnuffelfree.world;

import static com.obnerio.schnuffelfree.world.LevelPartTest.CARROT;
import static com.obnerio.schnuffelfree.world.LevelPartTest.MIDDLE;
import static com.obnerio.schnuffelfree.world.LevelPartTest.MUFFEL;
import static com.obnerio.schnuffelfree.world.LevelPartTest.POISON;
import static com.obnerio.schnuffelfree.world.LevelPartTest.TURBO;
import static com.obnerio.schnuffelfree.world.LevelPartTest.level;
import static com.obnerio.schnuffelfree.world.LevelPartTest.standAlone;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obnerio.schnuffelfree.MyAppData;
import com.obnerio.schnuffelfree.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The rules of a run, on a stage whose level holds only the given fields. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {

	private Application app;
	private Stage stage;

	@Before
	public void startApp() {
		app = Phone.start();
		Texture.init(app.getResources());
	}

	/** A running stage at that height and speed, with one field in front of the hero. */
	private void run(int ypos, int speed, int... field) {
		stage = new Stage(app);
		LevelPart.loadLevelParts(level(6, field), standAlone(6));
		LevelPart.createRandomParts(450, 3);
		// init comes after the parts are loaded and the order is made.
		stage.init();
		stage.setGameMode(Stage.GAME_MODE_RUN);
		// Height and speed are set after setGameMode, so they replace whatever that call gave
		// them.
		ReflectionHelpers.setField(stage, "m_ypos", ypos);
		ReflectionHelpers.setField(stage, "m_speed", speed);
		MyAppData.m_points = 0;
	}

	private int get(String field) {
		// The reflected value is unboxed to int.
		return ReflectionHelpers.getField(stage, field);
	}

	@Test
	public void aCarrotGivesAtLeastNormalSpeedAndTenPoints() {
		run(0, 0, CARROT, 21, MIDDLE);

		stage.update();

		// Starting at height 0 with speed 0, one update moves the hero by exactly m_speed_normal,
		// so the carrot set the speed before the move.
		assertEquals(get("m_speed_normal"), get("m_ypos"));
		assertEquals(10, MyAppData.m_points);
	}

	@Test
	public void aTurboCarrotGivesTwentyPointsAndTurbo() {
		run(0, 0, TURBO, 21, MIDDLE);

		stage.update();

		assertEquals(get("m_speed_double"), get("m_ypos"));
		// 20, and a point for each turbo frame
		assertEquals(21, MyAppData.m_points);
		stage.update();
		// The second frame adds another m_speed_double, so turbo speed holds from frame to frame.
		assertEquals(2 * get("m_speed_double"), get("m_ypos"));
	}

	@Test
	public void aMuffelStopsARisingHeroAndBouncesAFallingOne() {
		run(2000, 100, MUFFEL, 21, MIDDLE);
		stage.update();
		// A rising hero at 2000 ends below the muffel, pushed down by texture 3's hit height.
		assertEquals(2000 - Texture.getHitHeight(3), get("m_ypos"));

		run(2000, -100, MUFFEL, 21, MIDDLE);
		stage.update();
		// 2100 = 2000 + 100, so the falling speed of -100 was turned into +100 before the move.
		assertEquals(2100, get("m_ypos"));
	}

	@Test
	public void aPoisonCarrotSlowsATurboAndCostsAPointAFrameWhileItLasts() {
		run(18000, 0, POISON, 21, MIDDLE);
		ReflectionHelpers.setField(stage, "m_speed", get("m_speed_double"));

		stage.update();
		// Turbo speed is cut to normal speed in the same frame the poison is hit.
		assertEquals(18000 + get("m_speed_normal"), get("m_ypos"));
		assertEquals(-1, MyAppData.m_points);

		for (int i = 1; i < 40; i++) stage.update();
		// -30 after 40 frames means that, with no other field here, the cost ran for 30 frames and
		// then stopped.
		assertEquals(-30, MyAppData.m_points);
	}

	@Test
	public void theRunEndsWhenTheHeroDropsBelowTheStart() {
		run(0, 0);
		// the push of the start
		stage.setGameMode(Stage.GAME_MODE_RUN);

		// The 200-frame limit ends the loop even if the mode never leaves RUN.
		for (int i = 0; i < 200 && stage.getGameMode() == Stage.GAME_MODE_RUN; i++) stage.update();

		assertEquals(Stage.GAME_MODE_GAME_OVER, stage.getGameMode());
		// The hero ends at exactly height 0, not below it.
		assertEquals(0, get("m_ypos"));
	}

	@Test
	public void theEndOfTheOrderWinsTheRun() {
		run(0, 0);
		// A much shorter order is built, and init runs again so the stage uses it.
		LevelPart.createRandomParts(4, 3);
		stage.init();
		stage.setGameMode(Stage.GAME_MODE_RUN);

		for (int i = 0; i < 200 && stage.getGameMode() == Stage.GAME_MODE_RUN; i++) stage.update();

		assertEquals(Stage.GAME_MODE_WIN, stage.getGameMode());
	}
}
