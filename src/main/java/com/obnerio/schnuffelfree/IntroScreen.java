/*
 * Builds an Android story page in code that sits between the menu and the game. It has a
 * background image, a scrolling paper panel with the story text, and a Skip softkey pinned to the
 * right. Skip plays a click and calls launchGame, which starts the game activity and finishes this
 * one so it is not left underneath. The music starts on every resume and stops on every pause,
 * with no flag deciding between the two.
 */
package com.obnerio.schnuffelfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obnerio.schnuffelfree.custom.MyTextButton;
import com.obnerio.schnuffelfree.custom.ScrollTextView;

/**
 * Intro shown before a game while "Show Intro" is on: the story on the paper and a Skip softkey
 * that starts the game; Back returns to the menu.
 */
public class IntroScreen extends Activity {

	private LinearLayout mainLayout;

	Context context;
	Resources res;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;
		res = context.getResources();

		View intro = initIntro();
		setContentView(intro);
	}

	private View initIntro() {

		BitmapDrawable image = new BitmapDrawable(MyAppData.getBitmap(res, R.drawable.title));

		mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundDrawable(image);

		ScrollView scrollView = new ScrollView(context);
		scrollView.setBackgroundResource(R.drawable.paper);
		scrollView.setVerticalScrollBarEnabled(false);

		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Weight 1 lets the paper take the height that the softkeys leave.
		scrollParams.weight = 1;
		mainLayout.addView(scrollView, scrollParams);

		ScrollTextView text = new ScrollTextView(context, MyAppData.FONT_ID_MAIN, getString(R.string.text_story));
		text.setPadding(30, 20, 30, 20);
		// The padding is in pixels, so it stays fixed across screen densities.
		scrollView.addView(text);

		//
		// status: Softkeys
		//
		RelativeLayout softkeyLayout = new RelativeLayout(this);
		softkeyLayout.setGravity(Gravity.BOTTOM);
		mainLayout.addView(softkeyLayout);

		MyTextButton softkey_right = new MyTextButton(this, MyAppData.FONT_ID_SMALL, getString(R.string.button_skip));
		RelativeLayout.LayoutParams softkeyRightParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only a right-hand softkey is added; the left side of the row stays empty.
		softkeyRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		softkeyLayout.addView(softkey_right, softkeyRightParams);

		softkey_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				launchGame();
			}
		});

		return mainLayout;
	}

	private void launchGame() {

		final Intent intent = new Intent(this, GameScreen.class);
		startActivity(intent);
		// Finishing here removes the intro from the back stack, so Back from the game does not
		// return to it.
		finish();

		// Called after startActivity and finish, it sets the cross-fade used for this switch.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Both ways out, the game and Back to the menu, start their own music.
		MyAppData.stopMusic();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Restarts the music on each return, since onPause always stops it.
		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Reports a page view each time the page becomes visible, not only when it is created.
		MyAppData.trackPageView("Intro Screen");
	}
}
