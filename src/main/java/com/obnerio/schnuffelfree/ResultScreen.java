/*
 * Shows the points of the finished game over an end-of-game background, with a button that opens
 * the highscore screen and a button that starts a new game. onCreate loads the settings and builds
 * the name-entry dialog before the view is set. The first window-focus change then loads the
 * highscore table, enters the current points and shows the dialog if they are a new highscore;
 * only the dialog's Save button stores the name and writes the table. bNextScreen is set only on
 * the way to the highscore screen, so that onPause keeps the music playing across that one
 * transition.
 */
package com.obnerio.schnuffelfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.obnerio.schnuffelfree.custom.MyTextButton;
import com.obnerio.schnuffelfree.custom.MyTextView;

public class ResultScreen extends Activity {

	private LinearLayout mainLayout;

	Context context;
	Resources res;
	boolean bNextScreen = false;
	/**
	 * Limits the highscore work in onWindowFocusChanged to its first call, because focus changes
	 * again each time the dialog opens or closes.
	 */
	private boolean editBoxStarted = false;

	/**
	 * Built in onCreate, before any focus change can ask to show it.
	 */
	private AlertDialog edit_alert;

	/*
	 * LifeCycle
	 */

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;
		res = context.getResources();

		MyAppData.loadSettings(context);
        
		// Runs after loadSettings, and before the first focus change uses edit_alert; the dialog's
		// starting text comes from MyAppData.m_name.
		createEditBox();

		View result = initResult();
		setContentView(result);

	}

	/**
	 * Called on both focus gain and loss, and hasFocus is not checked, so the flag alone makes the
	 * first call of either kind do the work.
	 */
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		if (!editBoxStarted) {
			editBoxStarted = true;

			// load highscore table and enter the current points
			MyAppData.loadHighscore(this);
			// The current points are entered into the freshly loaded table before isNewHighscore
			// is asked about them.
			MyAppData.setHighscore(MyAppData.m_points);

			// test for highscore ?
			if (MyAppData.isNewHighscore()) {
				// When the points are no highscore, no dialog opens and nothing is saved on this
				// screen.
				edit_alert.show();
			}
		}
	}

	private View initResult() {

		BitmapDrawable image = new BitmapDrawable(MyAppData.getBitmap(res, R.drawable.end));

		mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundDrawable(image);

		//
		// menu grid
		//
		final LinearLayout.LayoutParams menuParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// A weight of 1 gives the table all the spare vertical space, which pushes the softkey row
		// to the bottom of the screen.
		menuParam.weight = 1.0f;

		TableLayout menuLayout = new TableLayout(this);
		menuLayout.setGravity(Gravity.BOTTOM);

		mainLayout.addView(menuLayout, menuParam);

		MyTextView points = new MyTextView(this, MyAppData.FONT_ID_MAIN,
				MyAppData.m_points + " " + getString(R.string.text_points));

		points.setGravity(Gravity.CENTER);
		menuLayout.addView(points);

		LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParam.setMargins(0, 0, 0, 0);

		RelativeLayout softkeyLayout = new RelativeLayout(this);
		softkeyLayout.setGravity(Gravity.BOTTOM);

		mainLayout.addView(softkeyLayout);

		MyTextButton softkey_left = new MyTextButton(this,
				MyAppData.FONT_ID_SMALL, getString(R.string.button_highscore));

		RelativeLayout.LayoutParams softkeyLeftParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		softkeyLeftParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
		softkeyLayout.addView(softkey_left, softkeyLeftParams);

		MyTextButton softkey_right = new MyTextButton(context,
				MyAppData.FONT_ID_SMALL, getString(R.string.button_new_game));

		RelativeLayout.LayoutParams softkeyRightParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The new-game button goes to the right edge; for parent rules RelativeLayout only checks
		// that the value is non-zero.
		softkeyRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		softkeyLayout.addView(softkey_right, softkeyRightParams);

		//
		// status: Button listeners
		//
		softkey_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				launchHighscore();
			}
		});

		softkey_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				launchGame();
			}
		});

		// return main menu
		return mainLayout;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the screen with a fade and opens nothing else, so bNextScreen is false and
		// onPause stops the music.
		boolean ret = false;

		//
		// react on back key
		//
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			bNextScreen = false;

			finish();
			overridePendingTransition(0, android.R.anim.fade_out);

			ret = true;

		} else {

			// call super
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	/*
	 * Build the dialog that asks for the name of a new highscore entry
	 */

	private void createEditBox() {

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		linearLayout.setPadding(30, 2, 30, 2);

		final EditText saveas = new EditText(this);
		saveas.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		saveas.setImeOptions(EditorInfo.IME_ACTION_DONE);
		saveas.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

		// SetUsername
		if (MyAppData.m_name.equalsIgnoreCase(getString(R.string.text_name))) {
			saveas.setText("");
		} else {
			saveas.setText(MyAppData.m_name);
		}

		// set filter
		InputFilter[] FilterArray = new InputFilter[1];
		// Limits the name to 8 characters; longer input is cut by the filter.
		FilterArray[0] = new InputFilter.LengthFilter(8);
		saveas.setFilters(FilterArray);
		saveas.setHint(getString(R.string.text_name));

		// Create Dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.button_highscore));
		builder.setMessage(getString(R.string.text_enter_name));
		builder.setIcon(R.drawable.check_on);

		linearLayout.addView(saveas);
		builder.setView(linearLayout);

		// "Save" Button
		builder.setPositiveButton(getString(R.string.button_save),
				new DialogInterface.OnClickListener() {
					// The typed text, even an empty one, becomes the default name for later
					// entries and the name of the new entry; the table is then written and the
					// event is logged with the points.
					public void onClick(DialogInterface dialog, int which) {

						// save highscore name
						MyAppData.m_name = saveas.getText().toString();
						MyAppData.setHighscoreName(MyAppData.m_name);

						MyAppData.saveHighscore(context);

						MyAppData.trackEvent("Game", "Highscore", "New Entry",
								MyAppData.m_points);

					}
				});

		// Cancel button
		builder.setNegativeButton(getString(R.string.button_cancel),
				new DialogInterface.OnClickListener() {
					// Cancel leaves the new entry without a name and does not write the table
					// here.
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		// create Dialog
		edit_alert = builder.create();

	}

	private void launchGame() {

		// False, so onPause stops the music when this screen leaves.
		bNextScreen = false;

		final Intent intent = new Intent(this,
				MyAppData.isIntroOn() ? IntroScreen.class : GameScreen.class);
		startActivity(intent);
		// Finishing removes the result screen from the back stack, so Back from the next screen
		// does not return here.
		this.finish();

		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

	}

	private void launchHighscore() {

		// True keeps the music running while the highscore screen opens.
		bNextScreen = true;

		final Intent intent = new Intent(this, HighscoreScreen.class);
		startActivity(intent);
		this.finish();

		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Music stops unless the screen is being left for the highscore screen.
		if (!bNextScreen) {
			MyAppData.stopMusic();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);

		// Reset so that a later pause that opens no screen stops the music.
		bNextScreen = false;

	}

	@Override
	public void onStart() {
		super.onStart();

		MyAppData.trackPageView("Winning Screen");

	}

}
