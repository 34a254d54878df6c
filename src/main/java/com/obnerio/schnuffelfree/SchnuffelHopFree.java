/*
 * Builds and runs the main menu: a full-screen RelativeLayout (id 11) with a background image,
 * quit and settings softkeys, a blinking pair of eyes, a centred stack of banner, start, highscore
 * and help buttons, and an ad view pinned to the bottom. Start opens the intro or the game; help,
 * highscore and settings open their screens and set bNextScreen, so onPause keeps the music
 * playing. None of these launches finishes the menu, so Back returns to it. lang_id records the
 * language at creation: onResume restarts the activity when the language has changed, and
 * onDestroy stops the tracker and music only when it is unchanged. The eye-blink Runnable reposts
 * itself on m_Handler; it starts in onCreate and again in onResume, and it is removed in onPause
 * and onDestroy.
 */
package com.obnerio.schnuffelfree;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.MASTAdView.MASTAdView;
import com.obnerio.schnuffelfree.custom.MyMenuButton;
import com.obnerio.schnuffelfree.custom.MyTextButton;

public class SchnuffelHopFree extends Activity {

	private static final String TAG = "Schnuffel Hop";

	private RelativeLayout mainLayout;
	private BitmapDrawable image;

	private MASTAdView adserverView;

	Context context;
	Resources res;
	private int lang_id;

	private ImageView eyes;
	/**
	 * True while help, highscore or settings is opening, so that onPause leaves the music playing.
	 */
	private boolean bNextScreen = false;

	/**
	 * Created during construction on the UI thread, so the tasks it runs may change the eyes view
	 * directly.
	 */
	Handler m_Handler = new Handler();

	/**
	 * Each run flips the eyes and schedules the next run: a visible state is hidden for [50, 100)
	 * ms, and a hidden state is shown for [1500, 4500) ms. For example, a random value of 0.4
	 * keeps the eyes open for 1500 + 1200 = 2700 ms.
	 */
	Runnable m_TwinkleTask = new Runnable() {
		public void run() {

			if (eyes.getVisibility() == View.VISIBLE) {

				long timer = 50 + (long) (Math.random() * 50);

				eyes.setVisibility(View.INVISIBLE);
				m_Handler.postDelayed(m_TwinkleTask, timer);

			} else {

				long timer = 1500 + (long) (Math.random() * 3000);

				// set as visible
				eyes.setVisibility(View.VISIBLE);
				m_Handler.postDelayed(m_TwinkleTask, timer);

			}

		}
	};

	// init
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The window feature is requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this;
		res = context.getResources();

		MyAppData.loadSettings(context);
		MyAppData.setLanguage(res);

		MyAppData.setDimensions(getWindowManager().getDefaultDisplay());
		// Language at creation; onResume and onDestroy compare it with the current
		// MyAppData.m_lang_id.
		lang_id = MyAppData.m_lang_id;

		View menu_main = initMainMenu();
		setContentView(menu_main);

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);

		m_Handler.post(m_TwinkleTask);

	}
	

	@TargetApi(14)
	void hideToolBar(){
		int version = Build.VERSION.SDK_INT;
	}

	private View initMainMenu() {

		image = new BitmapDrawable(MyAppData.getBitmap(res,
				R.drawable.menu));

		mainLayout = new RelativeLayout(context);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Parent rules below pass 11 as their value, which RelativeLayout reads only as "on".
		mainLayout.setId(11);

		mainLayout.setBackgroundDrawable(image);

		//
		// status: Softkeys
		//

		MyTextButton softkey_left = new MyTextButton(context,
				MyAppData.FONT_ID_SMALL, getString(R.string.button_quit));

		RelativeLayout.LayoutParams softkeyLeftParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// ABOVE id 1 puts the softkeys just above the ad view, which gets id 1 further down.
		softkeyLeftParams.addRule(RelativeLayout.ABOVE, 1);

		mainLayout.addView(softkey_left, softkeyLeftParams);

		MyTextButton softkey_right = new MyTextButton(context,
				MyAppData.FONT_ID_SMALL,
				getString(R.string.button_settings));

		RelativeLayout.LayoutParams softkeyRightParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		softkeyRightParams.addRule(RelativeLayout.ABOVE, 1);
		softkeyRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 11);

		mainLayout.addView(softkey_right, softkeyRightParams);

		//
		// eyes
		//
		float scale = (float) MyAppData.m_screen_height / 1280;

		eyes = new ImageView(context);
		eyes.setBackgroundResource(R.drawable.eyes);

		RelativeLayout.LayoutParams eyeParams = new RelativeLayout.LayoutParams((int) (93.0f * scale),
				(int) (54.0f * scale));
		eyeParams.leftMargin = (int) (MyAppData.m_screen_width * 0.5f - (178.0f * scale));
		eyeParams.topMargin = (int) (918.0f * scale);

		mainLayout.addView(eyes, eyeParams);

		// A press inside the eyes' bounds makes them visible and consumes the event; the blink
		// task keeps running. Any other touch returns false, so the layout receives no further
		// events of that gesture.
		mainLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				boolean ret = false;

				float x = event.getX();
				float y = event.getY();
				int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {

					if ((x > eyes.getLeft()) && (x < eyes.getRight())
							&& (y > eyes.getTop()) && (y < eyes.getBottom())) {

						eyes.setVisibility(View.VISIBLE);
						ret = true;
					}
				}

				return ret;
			}
		});

		

		RelativeLayout.LayoutParams highscoreButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Highscore (id 12) is centred. Start (id 13) sits above it and help below it, and the
		// banner sits above start, so the stack from top to bottom is banner, start, highscore,
		// help.
		highscoreButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, 11);

		MyMenuButton button_highscore = new MyMenuButton(context,
				MyAppData.FONT_ID_MAIN, 
				getString(R.string.button_highscore));

		button_highscore.setId(12);
		mainLayout.addView(button_highscore, highscoreButtonParams);

		RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		startButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, 11);
		startButtonParams.addRule(RelativeLayout.ABOVE, 12);

		MyMenuButton button_start = new MyMenuButton(context,
				MyAppData.FONT_ID_MAIN,
				getString(R.string.button_start));

		button_start.setId(13);
		mainLayout.addView(button_start, startButtonParams);

		RelativeLayout.LayoutParams helpButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		helpButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, 11);
		helpButtonParams.addRule(RelativeLayout.BELOW, 12);

		MyMenuButton button_help = new MyMenuButton(context,
				MyAppData.FONT_ID_MAIN, 
				getString(R.string.button_help));

		mainLayout.addView(button_help, helpButtonParams);

		// banner button linking to the store page
		RelativeLayout.LayoutParams bannerButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bannerButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, 11);
		bannerButtonParams.addRule(RelativeLayout.ABOVE, 13);
		
		Button bannerButton = new Button(SchnuffelHopFree.this);
		bannerButton.setBackgroundResource(R.drawable.banner);
		bannerButton.setGravity(Gravity.CENTER);
		
		mainLayout.addView(bannerButton, bannerButtonParams);
		
		bannerButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {

				MyAppData.playSound(MyAppData.SOUND_CLICK);

				// First tries the store app's market scheme; when no app handles it,
				// ActivityNotFoundException falls back to the same listing in the browser.
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.project77.schnuffel")));
					
				} catch (ActivityNotFoundException e) {

					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.project77.schnuffel")));

				}

			}
		});

		//
		// banner
		//
		adserverView = new MASTAdView(this, 30765, 129280);
		// The softkeys use id 1 as their ABOVE anchor.
		adserverView.setId(1);

		// The params are set before addView, so the one-argument addView uses them.
		setAdLayoutParams();

		mainLayout.addView(adserverView);
		adserverView.update();

		//
		// status: Button listeners
		//
		button_start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				launchGame();
			}
		});

		button_highscore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				launchHighscore();
			}
		});

		button_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				launchHelp();
			}
		});

		//
		// status: Button listeners
		//
		softkey_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				// Quit finishes the menu with bNextScreen false, so onPause stops the music and
				// onDestroy stops the tracker.
				finish();
			}
		});

		softkey_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				launchSettings();
			}
		});

		// return main menu
		return mainLayout;
	}

	
	//
	// re-init banner to change in orientation
	//
	@Override
	 public void onConfigurationChanged(Configuration newConfig)
	 {
		// Reapplies the ad size and placement and reloads the ad when the activity itself receives
		// the configuration change.
		super.onConfigurationChanged(newConfig);

        setAdLayoutParams();
		adserverView.update();
	 }

	/**
	 * Sizes the ad view to full width and MyAppData.adServerHeight at the bottom of the parent;
	 * the max sizes bound the ad to the screen width and that same height.
	 */
	private void setAdLayoutParams() {


		RelativeLayout.LayoutParams adViewParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, MyAppData.adServerHeight);
		adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 11);

		adserverView.setLayoutParams(adViewParams);
		adserverView.setBackgroundColor(0xff000000);
		adserverView.setMaxSizeX(MyAppData.m_screen_width);
		adserverView.setMaxSizeY(MyAppData.adServerHeight);
		adserverView.requestLayout();


	}

	/**
	 * Leaves the menu on the back stack; bNextScreen stays false, so the menu's onPause stops the
	 * music.
	 */
	private void launchGame() {

		bNextScreen = false;

		final Intent intent = new Intent(this, MyAppData.isIntroOn() ?IntroScreen.class :GameScreen.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

	}

	private void launchHelp() {

		// This and the two launchers below set true to keep the music playing; like launchGame,
		// they leave the menu on the back stack.
		bNextScreen = true;

		final Intent intent = new Intent(this, HelpScreen.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

	}

	private void launchHighscore() {

		bNextScreen = true;

		final Intent intent = new Intent(this, HighscoreScreen.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

	}

	private void launchSettings() {
		bNextScreen = true;

		final Intent intent = new Intent(this, OptionScreen.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		//
		// react on back key
		//
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The order of these two steps does not matter, because the flag is only read later in
			// onPause.
			finish();
			bNextScreen = false;
			ret = true;

		} else {

			// call super
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A menu in an old language is replaced by refresh(); the new menu keeps the tracker and
		// the music.
		if (lang_id == MyAppData.m_lang_id) {
			MyAppData.stopTracker();
			MyAppData.stopMusic();
		}

		// Drops any pending blink, so it does not run after the activity is gone.
		m_Handler.removeCallbacks(m_TwinkleTask);

		mainLayout.removeAllViews();
		mainLayout = null;

		// Frees the background bitmap's pixels at once instead of waiting for garbage collection.
		image.getBitmap().recycle();

	}

	/**
	 * Starts a new menu with the same intent, which builds its views in the new language, then
	 * finishes this one; its onDestroy sees the language mismatch and keeps the music and tracker.
	 */
	private void refresh(){
		
		startActivity(getIntent());
		finish();
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// if language has changed -> reload screen
		if (lang_id != MyAppData.m_lang_id) {
			refresh();
		}

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		bNextScreen = false;

		// Restarts the blinking that onPause stopped; the post of onCreate is replaced, so one
		// blinking runs.
		m_Handler.removeCallbacks(m_TwinkleTask);
		m_Handler.post(m_TwinkleTask);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the blinking while the menu is not in front.
		m_Handler.removeCallbacks(m_TwinkleTask);

		if (!bNextScreen) {

			MyAppData.stopMusic();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		MyAppData.trackPageView("Menu Screen");
	}
}
