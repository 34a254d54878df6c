/*
 * Checks MyAppData's arithmetic and its high score table, in memory and in storage: the bitmap
 * sample size, where a new score enters, ties, the rule that zero never enters, which entry takes
 * the name, and save, load and reset. The table is static, so emptyTable resets it before each
 * test.
 */
package com.obnerio.schnuffelfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.BitmapFactory;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAppDataTest {

	@Before
	public void emptyTable() {
		MyAppData.resetHighscore();
	}

	private static int sampleSize(int height, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the height is filled in; the width stays at its default and the requested width is
		// fixed at 480.
		options.outHeight = height;
		return MyAppData.calculateInSampleSize(options, 480, reqHeight);
	}

	@Test
	public void sampleSizeIsTheRoundedHeightRatioReducedToAPowerOfTwo() {
		assertEquals(1, sampleSize(800, 800));
		assertEquals(1, sampleSize(600, 800));
		assertEquals(2, sampleSize(1600, 800));
		// 3.33 rounds to 3 and is reduced to 2, 2.5 rounds up to 3
		assertEquals(2, sampleSize(1600, 480));
		assertEquals(2, sampleSize(1200, 480));
		// 2000/400 is 5 and 2800/400 is 7, and both are reduced to 4; 2400/400 is 6 and stays 6.
		assertEquals(4, sampleSize(2000, 400));
		assertEquals(4, sampleSize(2800, 400));
		assertEquals(6, sampleSize(2400, 400));
		// above 7 the ratio stays as it is
		assertEquals(9, sampleSize(3600, 400));
	}

	@Test
	public void aScoreEntersAtItsPlaceAndShiftsTheRestDown() {
		for (int i = 0; i < MyAppData.SCORE_MAX; i++) {
			MyAppData.m_score_points[i] = 200 - i * 10;
			MyAppData.m_score_names[i] = "n" + i;
		}

		// The table runs 200, 190, ... 10 for n0 to n19. 185 lies below 190 and above 180, so it
		// takes index 2, n2 with 180 moves to index 3, and n19 falls off the end.
		MyAppData.setHighscore(185);

		assertTrue(MyAppData.isNewHighscore());
		assertEquals(2, MyAppData.getNewPos());
		assertEquals(185, MyAppData.m_score_points[2]);
		assertEquals("n2", MyAppData.m_score_names[3]);
		assertEquals(180, MyAppData.m_score_points[3]);
		// the last one dropped off
		assertEquals("n18", MyAppData.m_score_names[19]);
	}

	@Test
	public void aTieRanksBelowTheEntryThere() {
		MyAppData.m_score_points[0] = 50;
		MyAppData.m_score_names[0] = "first";

		// An equal score goes below the one already there, so this 50 takes index 1.
		MyAppData.setHighscore(50);

		assertEquals(1, MyAppData.getNewPos());
		assertEquals("first", MyAppData.m_score_names[0]);
	}

	@Test
	public void zeroNeverEntersAnEmptyTable() {
		MyAppData.setHighscore(0);

		assertFalse(MyAppData.isNewHighscore());
		MyAppData.setHighscoreName("nobody");
		assertFalse(Arrays.asList(MyAppData.m_score_names).contains("nobody"));
	}

	@Test
	public void theNameLandsInTheNewPlaceOnly() {
		MyAppData.setHighscore(30);
		// Both enter an empty table, 30 at index 0 and 20 at index 1. Only the later one, at index
		// 1, is named, and index 0 keeps the name the table gives a new entry.
		MyAppData.setHighscore(20);

		MyAppData.setHighscoreName("Hopper");

		assertEquals("Name", MyAppData.m_score_names[0]);
		assertEquals("Hopper", MyAppData.m_score_names[1]);
	}

	@Test
	public void theTableSurvivesSaveAndLoadAndResetEmptiesIt() {
		Application app = Phone.start();
		MyAppData.setHighscore(70);
		MyAppData.setHighscoreName("Hopper");
		MyAppData.saveHighscore(app);
		int[] saved = MyAppData.m_score_points.clone();
		MyAppData.resetHighscore();

		MyAppData.loadHighscore(app);

		assertArrayEquals(saved, MyAppData.m_score_points);
		assertEquals("Hopper", MyAppData.m_score_names[0]);

		MyAppData.resetHighscore();
		MyAppData.saveHighscore(app);
		MyAppData.loadHighscore(app);
		assertEquals(0, MyAppData.m_score_points[0]);
		assertEquals("empty", MyAppData.m_score_names[0]);
	}
}
