/*
 * Shows a full-screen title image and opens the main menu after 5 seconds, or at once on a touch
 * or the Back key. onCreate also does the app-wide setup: screen dimensions, MyAppData.init and
 * the settings, in that order, before the bitmap is loaded and the music starts. The timer is
 * rescheduled in each onResume and removed in onPause. startMainScreen sets bNextScreen, so the
 * music continues into the menu, and finishes the splash.
 */
package com.obnerio.schnuffelfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TitleScreen extends Activity {

	BitmapDrawable image;
	LinearLayout mainLayout;

	private Resources res;

	// splash display time in ms
	protected int _splashTime = 5000;

	Handler m_Handler = new Handler();
	boolean bNextScreen = false;

	/**
	 * Runs on the UI thread through m_Handler when the splash time runs out.
	 */
	Runnable m_UpdateTimeTask = new Runnable() {

		public void run() {

			startMainScreen();

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		res = getResources();
		MyAppData.setDimensions(getWindowManager().getDefaultDisplay());
		// The dimensions are set before init, and init runs before the settings and bitmaps are
		// loaded.
		MyAppData.init(res, this);
		MyAppData.loadSettings(this);

		View splash = initSplash();
		setContentView(splash);

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);

		m_Handler.postDelayed(m_UpdateTimeTask, _splashTime);

	}

	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// The timer is removed first so the menu is not started a second time.
			m_Handler.removeCallbacks(m_UpdateTimeTask);
			startMainScreen();
		}

		// All touch events are consumed, but only a press opens the menu.
		return true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		//
		// react on back key
		//
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back skips the splash to the menu instead of leaving the app.
			m_Handler.removeCallbacks(m_UpdateTimeTask);
			startMainScreen();
			ret = true;

		} else {

			// call super
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	// add splash screen
	private View initSplash() {

		image = new BitmapDrawable(MyAppData.getBitmap(res, R.drawable.title));

		mainLayout = new LinearLayout(this);

		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		mainLayout.setBackgroundDrawable(image);

		return mainLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mainLayout.removeAllViews();
		mainLayout = null;

		// Frees the title bitmap's pixels at once instead of waiting for garbage collection.
		image.getBitmap().recycle();

	}

	@Override
	public void onResume() {
		super.onResume();

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		bNextScreen = false;

		// The splash time starts again after a pause; the timer of onCreate is replaced.
		m_Handler.removeCallbacks(m_UpdateTimeTask);
		m_Handler.postDelayed(m_UpdateTimeTask, _splashTime);
	}

	@Override
	public void onPause() {
		super.onPause();

		// A screen that is left or destroyed does not open the main menu.
		m_Handler.removeCallbacks(m_UpdateTimeTask);

		// Stop music
		if (!bNextScreen) {
			MyAppData.stopMusic();
		}

	}

	private void startMainScreen() {

		// set next screen
		bNextScreen = true;

		final Intent intent = new Intent(this, SchnuffelHopFree.class);
		startActivity(intent);
		// Removes the splash from the back stack, so Back from the menu does not return to it.
		finish();
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

	}

	@Override
	public void onStart() {
		super.onStart();

		MyAppData.trackPageView("Title Screen");

	}
}
