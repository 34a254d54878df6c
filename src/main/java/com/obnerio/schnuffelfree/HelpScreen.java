/*
 * Builds an Android help page in code. It consists of a vertical layout with a background image, a
 * scrolling paper panel holding the help text, and a softkey row with a Back button. The
 * bNextScreen flag connects the Back handler to onPause, so leaving through Back keeps the music
 * running while any other pause stops it. onResume restarts the music and clears the flag, and
 * onStart reports a page view.
 */
package com.obnerio.schnuffelfree;

import android.app.Activity;
import android.content.Context;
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
 * Help screen: the help text on the paper and a Back softkey; the menu music goes on.
 */
public class HelpScreen extends Activity {

	private LinearLayout mainLayout;

	Context context;
	Resources res;
	/**
	 * True only between a Back softkey press and the onPause that follows it; onResume clears it
	 * again.
	 */
	boolean bNextScreen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;
		res = context.getResources();

		View help = initHelp();
		setContentView(help);
	}

	private View initHelp() {

		BitmapDrawable image = new BitmapDrawable(MyAppData.getBitmap(res, R.drawable.help));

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

		ScrollTextView text = new ScrollTextView(context, MyAppData.FONT_ID_MAIN, getString(R.string.text_help));
		// The padding is in pixels, so the margin around the text does not scale with screen
		// density.
		text.setPadding(30, 20, 30, 20);
		scrollView.addView(text);

		//
		// status: Softkeys
		//
		RelativeLayout softkeyLayout = new RelativeLayout(this);
		softkeyLayout.setGravity(Gravity.BOTTOM);
		// Added after the scroll view, so the softkey row sits below the paper.
		mainLayout.addView(softkeyLayout);

		MyTextButton softkey_left = new MyTextButton(this, MyAppData.FONT_ID_SMALL, getString(R.string.button_back));
		softkeyLayout.addView(softkey_left);

		softkey_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Set before finish() so onPause keeps the menu music playing.
				bNextScreen = true;
				MyAppData.playSound(MyAppData.SOUND_CLICK);

				finish();
				// Passing 0 as the enter animation leaves the revealed screen unanimated while
				// this one fades out.
				overridePendingTransition(0, android.R.anim.fade_out);
			}
		});

		return mainLayout;
	}

	@Override
	public void onPause() {
		super.onPause();

		if (!bNextScreen) {
			// Any pause not started by the Back softkey, including the system back key, stops the
			// music.
			MyAppData.stopMusic();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		bNextScreen = false;
	}

	@Override
	public void onStart() {
		super.onStart();

		MyAppData.trackPageView("Help Screen");
	}
}
