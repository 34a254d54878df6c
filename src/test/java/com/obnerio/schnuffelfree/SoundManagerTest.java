/*
 * Checks how MyAppData plays sounds and music through a SoundPool, using a shadow that numbers
 * streams and records stops. Sounds play once and obey the sound flag. Music loops and obeys the
 * music flag; it is not restarted when the same piece is asked for again, and it stops when
 * another piece starts or stopMusic is called. Every test starts with both flags on and an empty
 * stop record.
 */
package com.obnerio.schnuffelfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** The sounds and the music as the screens ask MyAppData for them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundManagerTest.StreamSoundPool.class)
public class SoundManagerTest {

	/** Robolectric's SoundPool, with a stream id for each play and a record of the stops. */
	@Implements(SoundPool.class)
	public static class StreamSoundPool extends ShadowSoundPool {
		/**
		 * The pool that played last, since the tests have no other handle on the SoundPool in use;
		 * null until a first play.
		 */
		static StreamSoundPool pool;
		static final List<Integer> stopped = new ArrayList<>();
		private int streams = 0;

		@Implementation
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
			super._play(soundId, left, right, priority, loop, rate, playerId);
			pool = this;
			return ++streams;
		}

		@Implementation
		protected void stop(int streamId) {
			// Records the stop only; super is not called.
			stopped.add(streamId);
		}
	}

	@Before
	public void startApp() {
		StreamSoundPool.stopped.clear();
		Phone.start();
		MyAppData.setSound(true);
		MyAppData.setMusic(true);
	}

	private static List<ShadowSoundPool.Playback> played(int resId) {
		return StreamSoundPool.pool.getResourcePlaybacks(resId);
	}

	@Test
	public void aSoundPlaysOnceWithSoundOnAndNotWithItOff() {
		MyAppData.playSound(MyAppData.SOUND_CARROT);
		MyAppData.setSound(false);
		MyAppData.playSound(MyAppData.SOUND_CARROT);

		assertEquals(1, played(R.raw.carrot).size());
		// A sound plays once, with loop 0, at full volume.
		assertEquals(0, played(R.raw.carrot).get(0).loop);
		assertEquals(1.0f, played(R.raw.carrot).get(0).leftVolume, 0f);
	}

	@Test
	public void theClickPlaysAtTwentyPercent() {
		MyAppData.playSound(MyAppData.SOUND_CLICK);

		assertEquals(0.2f, played(R.raw.click).get(0).leftVolume, 0.001f);
		assertEquals(0.2f, played(R.raw.click).get(0).rightVolume, 0.001f);
	}

	@Test
	public void musicLoopsWithMusicOnAndNotWithItOff() {
		// a click first, so that the pool of this test is known
		MyAppData.playSound(MyAppData.SOUND_CLICK);
		MyAppData.setMusic(false);
		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		assertTrue(played(R.raw.music2).isEmpty());

		MyAppData.setMusic(true);
		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		// A loop of -1 repeats the music without end.
		assertEquals(-1, played(R.raw.music2).get(0).loop);
	}

	@Test
	public void theSameMusicTwiceLoopsOnceAndTheOtherReplacesIt() {
		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		assertEquals(1, played(R.raw.music2).size());
		assertTrue(StreamSoundPool.stopped.isEmpty());

		MyAppData.playMusic(MyAppData.SOUND_MUSIC1);
		assertEquals(1, played(R.raw.music1).size());
		// The first piece was stream 1 of this pool, so starting another piece stops it.
		assertEquals(List.of(1), StreamSoundPool.stopped);
	}

	@Test
	public void stopMusicThenPlayMusicLoopsAgain() {
		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		MyAppData.stopMusic();
		assertEquals(List.of(1), StreamSoundPool.stopped);

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		assertEquals(2, played(R.raw.music2).size());
	}

	@Test
	public void stopSoundLeavesTheMusicPlaying() {
		MyAppData.playMusic(MyAppData.SOUND_MUSIC1);
		MyAppData.playSound(MyAppData.SOUND_TURBO);

		MyAppData.stopSound();

		// Stream 2 is the turbo sound; stream 1, the music, is left alone and is not started
		// again.
		assertEquals(List.of(2), StreamSoundPool.stopped);
		MyAppData.playMusic(MyAppData.SOUND_MUSIC1);
		assertEquals(1, played(R.raw.music1).size());
		assertFalse(StreamSoundPool.stopped.contains(1));
	}
}
