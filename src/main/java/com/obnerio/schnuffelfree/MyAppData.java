/*
 * Holds the app-wide state in static fields: screen size, ad banner height, persisted settings, a
 * 20-entry highscore table, sound playback and screen-fitted bitmaps. setDimensions must run
 * before init and getBitmap, because both read m_screen_width and m_screen_height. init must run
 * before any tracking call, because it assigns the tracker. loadSettings must run before
 * setLanguage or needsRefresh, because they read m_lang_key. Settings and highscores live in two
 * separate SharedPreferences files that are reopened on each load or save.
 */
package com.obnerio.schnuffelfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.Locale;

public class MyAppData
{
	/**
	 * Last locale applied by setLanguage.
	 */
	private static Locale locale = null;

	
	// additional Options
	public static final boolean PREMIUM_VERSION 					= false;
	public static final boolean AD_SERVER_ENABLED					= true;
						
	/**
	 * Site and zone ids handed to MASTAdView by OptionScreen.
	 */
	public static final int adServerSite 							= 0;
	public static final int adServerZone 							= 0;
	
	// Tracker Options
	private static final boolean GOOGLE_ANALYTICS_TRACK_SCREEN_CALLS		= true;
	private static final boolean GOOGLE_ANALYTICS_ENABLED								= true;
	private static final String FREE_GOOGLE_ANALYTICS_ID						= "UA-XXXXXXXX-4";
	private static final String PREMIUM_GOOGLE_ANALYTICS_ID					= "UA-XXXXXXXX-2";
	/**
	 * Assigned only in init; stopTracker, trackEvent and trackPageView dereference it, so they
	 * must come after init.
	 */
	private static Tracker tracker;						
		
	// Konstanten definieren
	public static final byte FONT_ID_MAIN = 0;
	public static final byte FONT_ID_SMALL = 1;
	public static final byte FONT_ID_NUM = 2;
	
	public static final int LANG_ID_EN = 0;
	public static final int LANG_ID_DE = 1;
	public static final int LANG_ID_FR = 2;
	public static final int LANG_ID_IT = 3;
	public static final int LANG_ID_ES = 4;
	
	public static final int SOUND_CLICK = 1;
	public static final int SOUND_BLOCK = 2;
	public static final int SOUND_CARROT = 3;
	public static final int SOUND_CRASH = 4;
	public static final int SOUND_FALL = 5;
	public static final int SOUND_HIGHSCORE = 6;	
	public static final int SOUND_MUSIC1 = 7;
	public static final int SOUND_MUSIC2 = 8;
	public static final int SOUND_POISON = 9;
	public static final int SOUND_START = 10;
	public static final int SOUND_TURBO = 11;
	public static final int SOUND_WIN = 12;
			
	// Screen
	public static int m_screen_width = 0;
	public static int m_screen_height = 0;
	public static int m_screen_dpi = 0;
	public static int m_game_height = 0;
	/**
	 * Name of the preferences file for settings; highscores use KEY_HIGHSCORE.
	 */
	private static final String KEY_SETTINGS = "SBH_Settings";		
	
	// Sprachensetting
	public static String m_lang_key;
	/**
	 * Index 0..4 matching the LANG_ID_* constants and the order of the radio buttons in
	 * OptionScreen.
	 */
	public static int m_lang_id = LANG_ID_EN;
	
	// Sound
	private static SoundManager mSoundManager = null;
	private static boolean m_sound_enabled = true;
	private static boolean m_music_enabled = true;
	private static boolean m_intro_enabled = false;

	// Highscore
	private static SharedPreferences preferences;
	private static final String KEY_HIGHSCORE = "SBH_Highscore";
	public static String m_name = "Name";
	public static int m_points = 0;
	public static final int SCORE_MAX = 20;
	/**
	 * Kept in descending order by setHighscore; the points and names arrays are parallel by index.
	 */
	public static int[] m_score_points = new int[SCORE_MAX];
	public static String[] m_score_names = new String[SCORE_MAX];
		
	/**
	 * Slot filled by the last setHighscore call, or -1 when that score did not enter the table.
	 */
	private static int new_pos = -1;
	
	// AdServer
	public static int adServerHeight = 50;
	public static int adServerMaxSize = 0;
	
	/**
	 * Initialize
	 */
	
	public static void init(Resources res, Context context)
	{
		// Hole Tracker
		tracker = GoogleAnalytics.getInstance(context).getTracker( MyAppData.FREE_GOOGLE_ANALYTICS_ID );
		
		// Berechne Höhe des Adservers
		adServerMaxSize = m_screen_height;
		// Uses the longer screen side, so portrait and landscape give the same banner height.
		if ( adServerMaxSize < m_screen_width ) 
			adServerMaxSize = m_screen_width;
		
		// Example: 480x800 gives 800, so 100; 1080x1920 gives 1920, so 120; 320x480 gives 50.
		if ( adServerMaxSize <= 480 )
			adServerHeight = 50;
		else if ( adServerMaxSize > 480 && adServerMaxSize <= 800 )
			adServerHeight = 100;
		else if ( adServerMaxSize > 800 )
			adServerHeight = 120;
		
		// Vertical space left for the game once the banner is reserved.
		m_game_height = m_screen_height - adServerHeight;
			
		// Starte Sound-Management
		if ( mSoundManager == null ) 
		{	
			mSoundManager = new SoundManager();
			mSoundManager.initSounds(context);
			mSoundManager.addSound( SOUND_CLICK, R.raw.click );
			mSoundManager.addSound( SOUND_BLOCK, R.raw.block );
			mSoundManager.addSound( SOUND_CARROT, R.raw.carrot );
			mSoundManager.addSound( SOUND_CRASH, R.raw.crash );
			mSoundManager.addSound( SOUND_FALL, R.raw.fall );
			mSoundManager.addSound( SOUND_HIGHSCORE, R.raw.highscore );
			mSoundManager.addSound( SOUND_MUSIC1, R.raw.music1 );
			mSoundManager.addSound( SOUND_MUSIC2, R.raw.music2 );
			mSoundManager.addSound( SOUND_POISON, R.raw.poison );
			mSoundManager.addSound( SOUND_START, R.raw.start );
			mSoundManager.addSound( SOUND_TURBO, R.raw.turbo );
			mSoundManager.addSound( SOUND_WIN, R.raw.win );
		}
		
		m_screen_dpi = res.getDisplayMetrics().densityDpi;
	}

	
	/**
	 * Tracker Mechanismen
	 */
	
	public static void stopTracker()
	{
		tracker.close();
	}
	
	public static void trackEvent(String category, String action, String label, long value)
	{
		tracker.trackEvent(category, action, label, value);
	}
	
	public static void trackPageView( String message )
	{
		tracker.trackView( message );
	}
	
	public static boolean needsRefresh( Context context )
	{
		preferences = context.getSharedPreferences( KEY_SETTINGS, Context.MODE_PRIVATE);

		// When nothing is stored, the default is m_lang_key itself, so the result is false; it is
		// true only when the stored language differs from the one in memory.
		return !preferences.getString("lang", m_lang_key).equals( m_lang_key );
	}

	public static void setDimensions( Display disp)
	{
		m_screen_width = disp.getWidth();
		m_screen_height = disp.getHeight();
	}
	
	public static void setLanguage( Resources res )
	{
		// m_lang_key is the raw saved string; when nothing is saved it is the device locale
		// string, such as "de_DE", whose language part is taken.
		locale = new Locale(m_lang_key.split("_")[0]);
		Locale.setDefault(locale);
		final Configuration config = new Configuration();
	 	config.locale = locale;
	 	res.updateConfiguration(config, res.getDisplayMetrics() );
	}
		
	public static void loadSettings( Context context )
	{
		preferences = context.getSharedPreferences( KEY_SETTINGS, Context.MODE_PRIVATE);
				
		// Without a saved value, the device locale string is used, and setLanguage takes its
		// language part.
		m_lang_key = preferences.getString("lang", Locale.getDefault().toString());
		m_lang_id = preferences.getInt("lang_nr", LANG_ID_EN);
		
		// Flags are stored as 1/0 ints; a missing key means enabled, so the intro defaults to on
		// after a load even though its field starts false.
		m_sound_enabled = (preferences.getInt("sound_on", 1)==1);
		m_music_enabled = (preferences.getInt("music_on", 1)==1);
		m_intro_enabled = (preferences.getInt("intro_on", 1)==1);
	}
	
	public static void saveSettings( Context context )
	{
		preferences = context.getSharedPreferences( KEY_SETTINGS, Context.MODE_PRIVATE);
		
		final SharedPreferences.Editor editor = preferences.edit();

		editor.putString("lang", m_lang_key);
		editor.putInt("lang_nr", m_lang_id);
		
		editor.putInt("sound_on", m_sound_enabled ? 1 : 0);
		editor.putInt("music_on", m_music_enabled ? 1 : 0);
		editor.putInt("intro_on", m_intro_enabled ? 1 : 0);
		
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static void loadHighscore( Context context )
	{
		preferences = context.getSharedPreferences( KEY_HIGHSCORE, Context.MODE_PRIVATE);
		
		for ( int i = 0; i < SCORE_MAX; i++ )
		{
			m_score_points[ i ] = preferences.getInt( "points" + i, 0 );
			// A missing entry reads as 0 points named "empty", the same as resetHighscore.
			m_score_names[ i ] = preferences.getString( "names" + i, "empty" );
		}	
	}
	
	/**
	 * Changes only the arrays; saveHighscore is needed to persist the reset.
	 */
	public static void resetHighscore()
	{
		for ( int i = 0; i < SCORE_MAX; i++ )
		{
			m_score_points[ i ] = 0;
			m_score_names[ i ] = "empty";
		}			
	}
	
	public static void saveHighscore( Context context )
	{
		preferences = context.getSharedPreferences( KEY_HIGHSCORE, Context.MODE_PRIVATE);
		
		final SharedPreferences.Editor editor = preferences.edit();
			
		for ( int i = 0; i < SCORE_MAX; i++ )
		{
			editor.putInt( "points" + i, m_score_points[ i ] );
			editor.putString( "names" + i, m_score_names[ i ] );
		}	
		
		editor.commit();
	}
	
	/**
	 * Example: points [100,80,50,0,...] and score 60: indexes 0 and 1 are not lower, index 2 is,
	 * so entries 2..18 move down one, the last entry is dropped, 60 goes to index 2 named "Name",
	 * and new_pos is 2. Because the test is strict, a tie lands below the existing entry, and a
	 * score not above the last entry is not stored.
	 */
	public static void setHighscore( int score )
	{	
		new_pos = -1;
		
		for ( int i = 0; i < SCORE_MAX; i++ )
		{
			if ( m_score_points[ i ] < score )
			{
				new_pos = i;
				
				for ( int s = SCORE_MAX-1; s > i; s-- )
				{
					m_score_points[ s ] = m_score_points[ s-1 ];
					m_score_names[ s ] = m_score_names[ s-1 ];
				}
				m_score_points[ i ] = score;
				m_score_names[ i ] = "Name";
				
				break;
			}
		}
	}
	
	public static boolean isNewHighscore( )
	{
		return !(new_pos == -1);
	}
	
	public static int getNewPos( )
	{
		return new_pos;
	}
	
	public static void setHighscoreName( String name )
	{
		// Does nothing unless the last setHighscore placed the score.
		if ( new_pos != -1 )
		{
			m_score_names[ new_pos ] = name;
		}	
	}	
	
	public static void playSound( int sound_id  )
	{
		// Calls made before init, or with sound off, are ignored.
		if ( m_sound_enabled == true && mSoundManager != null )
		{
			if ( sound_id == MyAppData.SOUND_CLICK )
				mSoundManager.playSound( sound_id, 20 );
			else
				mSoundManager.playSound( sound_id );
		}
	}
	
	public static void playMusic( int sound_id  )
	{
		if ( m_music_enabled == true && mSoundManager != null )
		{
			// Music plays looped through the same manager and is gated by the separate music flag.
			mSoundManager.playLoopedSound( sound_id );
		}
	}		
	
	public static void stopSound()
	{
		if ( mSoundManager != null )
			mSoundManager.stopSound();
	}

	public static void stopMusic()
	{
		if ( mSoundManager != null )
			mSoundManager.stopMusic();
	}
	
	public static void setSound( boolean state )
	{
		m_sound_enabled = state;
	}

	public static boolean isSoundOn()
	{
		return m_sound_enabled;
	}	

	public static void setMusic( boolean state )
	{
		m_music_enabled = state;	
	}

	public static boolean isMusicOn()
	{
		return m_music_enabled;
	}	

	public static void setIntro( boolean state )
	{
		m_intro_enabled = state;
	}

	public static boolean isIntroOn()
	{
		return m_intro_enabled;
	}	
	
	/**
	 * Only the height ratio decides the factor; reqWidth does not enter the calculation.
	 */
	public static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight )
	{
		    // Raw height of image
		    final int height = options.outHeight;
		    int inSampleSize = 1;

		    // Rounded ratio of image height to requested height, reduced to a power of 2 (3 -> 2, 5 and 7 -> 4)
		    if ( height > reqHeight) 
		    {
		        inSampleSize = Math.round((float)height / reqHeight);
		        
		        
		        // Example: height 1600 and reqHeight 480 give 3.33, which rounds to 3 and becomes
		        // 2. Ratios of 6, or of 8 and above, are returned unchanged.
		        if ( inSampleSize == 3 )
					inSampleSize =  2;
				if ( inSampleSize == 5 )
					inSampleSize =  4;
				if ( inSampleSize == 7 )
					inSampleSize =  4;
				
		    }
		    return inSampleSize;
	}
	
	public static Bitmap decodeSampledBitmapFromResource( Resources res, int resId, int reqWidth, int reqHeight )
	{
		    // First decode with inJustDecodeBounds=true to check dimensions
		    final BitmapFactory.Options options = new BitmapFactory.Options();
		    // The bounds-only pass fills outWidth and outHeight without allocating pixels; the
		    // second decode uses the sample factor.
		    options.inJustDecodeBounds = true;
		    BitmapFactory.decodeResource(res, resId, options);

		    // Calculate inSampleSize
		    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		    // Decode bitmap with inSampleSize set
		    options.inJustDecodeBounds = false;
		    return BitmapFactory.decodeResource(res, resId, options);
	}
	
	/**
	 * Scales the image so its height matches the screen height, then crops equal strips from the
	 * left and right to get width w.
	 */
	public static Bitmap getScaledBitmap( Resources res, int resId, int w, int h)
	{
		// Lade BMP und verkleinere direkt wegen Memory!!!
		Bitmap myBitmap = decodeSampledBitmapFromResource(res, resId, w, h );
		
		// Berechne Breite und Hoehe
		int width = myBitmap.getWidth();
		int height = myBitmap.getHeight();

		// Berechne wieviel man vergroessern muss
		// um von 54 Pixel auf 77 Pixel zu vergroessern: 77/54 = 1.425925926
		float proportion = m_screen_height*1.0f/height;
		
		// Berechne um wieviel man links und rechts wegschneiden muss
		int cut = (int)(width*proportion)-m_screen_width;
		// Example: a decoded 400x600 on a 480x800 screen gives proportion 1.333 and a scaled width
		// of 533, so cut = (533-480)/2 = 26, and the crop starts at x=26.
		cut = cut/2;
		
		// Zeichen neues Bitmap und verkleinere passend
		Bitmap tempBitmap = Bitmap.createScaledBitmap( myBitmap, (int)(width*proportion), h, true);
		
		// Schneide links und rechts weg (current screen width)
		tempBitmap = Bitmap.createBitmap( tempBitmap, cut, 0, w, h );
		
		return tempBitmap;
	}
	
	/**
	 * Fills the full screen size set by setDimensions.
	 */
	public static Bitmap getBitmap( Resources res, int resId)
	{
		return getScaledBitmap( res, resId, m_screen_width, m_screen_height );
	}
	
	
}
