package com.obnerio.schnuffelfree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays the sounds and the looped music of MyAppData on one SoundPool; MyAppData checks the sound
 * and music settings before it calls.
 */
public class SoundManager
{
	private static final int MAX_STREAMS = 4;

	private SoundPool mSoundPool;
	private Context mContext;
	// MyAppData's sound id -> id of the loaded sample in the pool
	private HashMap<Integer, Integer> mSoundPoolMap;

	// the last streams started by playSound, so stopSound can end them
	private int[] mSoundStreams = new int[MAX_STREAMS];
	private int mNextStream = 0;

	// the looping music: its sound id and stream, 0 while none plays
	private int mMusicId = 0;
	private int mMusicStream = 0;

	public void initSounds( Context context )
	{
		mContext = context.getApplicationContext();
		mSoundPool = new SoundPool( MAX_STREAMS, AudioManager.STREAM_MUSIC, 0 );
		mSoundPoolMap = new HashMap<Integer, Integer>();
	}

	public void addSound( int id, int resId )
	{
		mSoundPoolMap.put( id, mSoundPool.load( mContext, resId, 1 ) );
	}

	public void playSound( int id )
	{
		playSound( id, 100 );
	}

	/**
	 * Plays the sound once at the given volume in percent.
	 */
	public void playSound( int id, int volume )
	{
		float level = volume / 100.0f;

		mSoundStreams[ mNextStream ] = mSoundPool.play( mSoundPoolMap.get( id ), level, level, 1, 0, 1.0f );
		mNextStream = ( mNextStream + 1 ) % MAX_STREAMS;
	}

	/**
	 * Loops the music until stopMusic; the music that already loops goes on, another one replaces
	 * it.
	 */
	public void playLoopedSound( int id )
	{
		if ( mMusicId == id )
			return;

		stopMusic();
		mMusicStream = mSoundPool.play( mSoundPoolMap.get( id ), 1.0f, 1.0f, 2, -1, 1.0f );
		// A sample that is still loading does not play; the next call tries again.
		mMusicId = ( mMusicStream != 0 ) ? id : 0;
	}

	public void stopSound()
	{
		for ( int i = 0; i < MAX_STREAMS; i++ )
		{
			if ( mSoundStreams[ i ] != 0 )
				mSoundPool.stop( mSoundStreams[ i ] );
			mSoundStreams[ i ] = 0;
		}
	}

	public void stopMusic()
	{
		if ( mMusicStream != 0 )
			mSoundPool.stop( mMusicStream );

		mMusicStream = 0;
		mMusicId = 0;
	}
}
