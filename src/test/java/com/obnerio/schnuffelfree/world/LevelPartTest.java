/*
 * Checks how LevelPart splits raw level bytes into parts, builds a random order of parts, and
 * resolves hits and the magnet for a part in front of the hero. Each part is 15 columns by 24
 * rows, one byte per field. The helpers build that data with fields placed only in part 0, and
 * rules in which each part names itself.
 */
package com.obnerio.schnuffelfree.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnerio.schnuffelfree.MyAppData;
import com.obnerio.schnuffelfree.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LevelPartTest {

	/**
	 * Field values as they appear in the level bytes.
	 */
	static final int CARROT = 1, TURBO = 2, MUFFEL = 3, POISON = 4;
	/**
	 * Column 7 is the middle of the 15 columns 0 to 14.
	 */
	static final int MIDDLE = 7;

	/** Level data of that many empty parts, then value, row, column for each field of part 0. */
	static byte[] level(int parts, int... fields) {
		// 15 × 24 = 360 bytes per part, so 6 parts give 2160 bytes.
		byte[] data = new byte[parts * 15 * 24];
		// Each field goes to row × 15 + column in part 0. For example, row 21 and column 7 give
		// index 322.
		for (int i = 0; i < fields.length; i += 3) data[fields[i + 1] * 15 + fields[i + 2]] = (byte) fields[i];
		return data;
	}

	static byte[] standAlone(int parts) {
		byte[] rules = new byte[parts];
		// Every part's rule names the part itself, the case the tests treat as standing alone.
		for (int i = 0; i < parts; i++) rules[i] = (byte) i;
		return rules;
	}

	@Before
	public void startApp() {
		Phone.start();
		Texture.init(RuntimeEnvironment.getApplication().getResources());
		// Points are static and collected by doHit, so each test starts them from 0.
		MyAppData.m_points = 0;
	}

	@Test
	public void loadLevelPartsSplitsTheDataByPart() {
		byte[] data = level(6);
		data[0] = CARROT;
		// Index 365 is part 1's first 360 bytes plus 5, expected back as parts[1][5].
		data[15 * 24 + 5] = MUFFEL;
		// Index 1800 + 359 is the very last byte, expected as parts[5][359].
		data[5 * 15 * 24 + 359] = POISON;

		LevelPart.loadLevelParts(data, standAlone(6));

		byte[][] parts = ReflectionHelpers.getStaticField(LevelPart.class, "LEVEL_PARTS");
		assertEquals(6, parts.length);
		assertEquals(CARROT, parts[0][0]);
		assertEquals(MUFFEL, parts[1][5]);
		assertEquals(POISON, parts[5][359]);
	}

	@Test
	public void randomPartsKeepTheStartAndFollowTheChains() {
		// a pick of part 3 or 6 adds the chain 5, 6; part 4 and part 5 stand alone
		LevelPart.loadLevelParts(level(8), new byte[] {0, 1, 2, 5, 4, 5, 5, 7});

		LevelPart.createRandomParts(450, 3);

		short[] order = ReflectionHelpers.getStaticField(LevelPart.class, "LEVEL_ORDER");
		assertEquals(0, order[0]);
		assertEquals(1, order[1]);
		assertEquals(2, order[2]);
		for (int i = 3; i < order.length; i++) {
			assertTrue("part " + order[i], order[i] >= 4 && order[i] <= 6);
			// Part 6 may only appear right after part 5, as the chain 5, 6 requires.
			if (order[i] == 6) assertEquals(5, order[i - 1]);
		}
	}

	@Test
	public void doHitReturnsWhatItHitAndRemovesAllButTheMuffel() {
		// Carrot, turbo carrot, muffel and poison stack in rows 19 to 22 of the middle column.
		LevelPart.loadLevelParts(level(6, CARROT, 19, MIDDLE, TURBO, 20, MIDDLE, MUFFEL, 21, MIDDLE, POISON, 22, MIDDLE), standAlone(6));
		LevelPart.createRandomParts(10, 3);
		LevelPart part = new LevelPart(MyAppData.m_screen_width, 0, 3);
		// The hero, texture 2, is centred horizontally and stands on the bottom of the game area.
		int heroX = (MyAppData.m_screen_width - Texture.getWidth(2)) / 2;
		int heroY = MyAppData.m_game_height - Texture.getHeight(2);

		// 0x0F carries a bit for each of the four kinds hit. The 30 points are 10 for the carrot
		// and 20 for the turbo carrot, and the poison takes none here.
		assertEquals(0x0F, part.doHit(2, heroX, heroY));
		assertEquals(30, MyAppData.m_points);
		// Hitting again finds only the muffel's bit 0x04 and adds no points, since the other three
		// fields were removed.
		assertEquals(0x04, part.doHit(2, heroX, heroY));
		assertEquals(30, MyAppData.m_points);
		// beside the hero nothing is hit
		assertEquals(0, part.doHit(2, 0, heroY));
	}

	@Test
	public void magnetPullsOnlyCoinsThatAreNearOnBothAxes() {
		LevelPart.loadLevelParts(level(6, CARROT, 0, MIDDLE, CARROT, 19, MIDDLE), standAlone(6));
		LevelPart.createRandomParts(10, 3);
		LevelPart part = new LevelPart(MyAppData.m_screen_width, 0, 3);
		int[][] coins = ReflectionHelpers.getField(part, "m_coin_data");
		// Index 2 of each coin row is its y. The carrot in row 0 is far from the hero and the one
		// in row 19 is near.
		int farY = coins[0][2], nearY = coins[1][2];

		// the hero stands below both carrots, in their column
		part.magneticEffect((MyAppData.m_screen_width - Texture.getWidth(2)) / 2, MyAppData.m_game_height - Texture.getHeight(2));

		assertEquals(farY, coins[0][2]);
		// Only the near carrot moves.
		assertTrue(coins[1][2] > nearY);
	}
}
