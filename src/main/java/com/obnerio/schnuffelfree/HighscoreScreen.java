/*
 * Builds an Android highscore table in code. It has a background image, a scrolling paper panel
 * holding a TableLayout with one row per place, and a softkey row with Back and Delete. onCreate
 * loads the scores before building the layout, because fillHighscore reads them from MyAppData's
 * arrays. Delete opens a confirmation dialog whose positive button resets the scores, saves them
 * and rebuilds the rows. The bNextScreen flag lets Back keep the music playing across onPause,
 * while any other pause stops it.
 */
package com.obnerio.schnuffelfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.obnerio.schnuffelfree.custom.MyLabel;
import com.obnerio.schnuffelfree.custom.MyTextButton;

/**
 * Highscore table: the 20 places with rank, name and points on the paper, a Back softkey and a
 * Delete softkey that clears the table after asking.
 */
public class HighscoreScreen extends Activity {

	private LinearLayout mainLayout;
	/**
	 * Holds the score rows; kept as a field so fillHighscore can rebuild it after a delete.
	 */
	private TableLayout scoreLayout;

	Context context;
	Resources res;
	boolean bNextScreen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;
		res = context.getResources();

		// Must run before initHighscore, which fills the table from the loaded arrays.
		MyAppData.loadHighscore(context);

		View highscore = initHighscore();
		setContentView(highscore);
	}

	private View initHighscore() {

		BitmapDrawable image = new BitmapDrawable(MyAppData.getBitmap(res, R.drawable.end));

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

		scoreLayout = new TableLayout(this);
		scoreLayout.setPadding(30, 20, 30, 20);
		// The name column takes the width that rank and points leave.
		scoreLayout.setColumnStretchable(1, true);
		scrollView.addView(scoreLayout);

		fillHighscore();

		//
		// status: Softkeys
		//
		RelativeLayout softkeyLayout = new RelativeLayout(this);
		softkeyLayout.setGravity(Gravity.BOTTOM);
		mainLayout.addView(softkeyLayout);

		MyTextButton softkey_left = new MyTextButton(this, MyAppData.FONT_ID_SMALL, getString(R.string.button_back));
		softkeyLayout.addView(softkey_left);

		MyTextButton softkey_right = new MyTextButton(this, MyAppData.FONT_ID_SMALL, getString(R.string.button_delete));
		RelativeLayout.LayoutParams softkeyRightParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins Delete to the right edge while Back stays in the default left position.
		softkeyRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		softkeyLayout.addView(softkey_right, softkeyRightParams);

		//
		// status: Button listeners
		//
		softkey_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Set before finish() so onPause keeps the menu music playing.
				bNextScreen = true;
				MyAppData.playSound(MyAppData.SOUND_CLICK);

				finish();
				overridePendingTransition(0, android.R.anim.fade_out);
			}
		});

		softkey_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyAppData.playSound(MyAppData.SOUND_CLICK);
				askDelete();
			}
		});

		return mainLayout;
	}

	/*
	 * One row for each place: rank, name and points
	 */
	private void fillHighscore() {

		// Clearing first lets this method run again after a delete without stacking a second set
		// of rows.
		scoreLayout.removeAllViews();

		for (int i = 0; i < MyAppData.SCORE_MAX; i++) {

			TableRow row = new TableRow(this);

			// Ranks count from 1: index 0 shows "1." and index 4 shows "5.".
			MyLabel rank = new MyLabel(this, (i + 1) + ".");
			rank.setPadding(0, 0, 10, 0);
			row.addView(rank);
			row.addView(new MyLabel(this, MyAppData.m_score_names[i]));

			MyLabel points = new MyLabel(this, "" + MyAppData.m_score_points[i]);
			// Right gravity lines the points up against the right edge of their column.
			points.setGravity(Gravity.RIGHT);
			row.addView(points);

			scoreLayout.addView(row);
		}
	}

	private void askDelete() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.text_reset_highscore));

		builder.setPositiveButton(getString(R.string.button_delete),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Resetting, saving and then redrawing keeps the stored scores and the
						// visible table in step.
						MyAppData.resetHighscore();
						MyAppData.saveHighscore(context);

						fillHighscore();
					}
				});

		builder.setNegativeButton(getString(R.string.button_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		builder.create().show();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (!bNextScreen) {
			// Any pause not caused by the Back softkey, including the system back key, stops the
			// music.
			MyAppData.stopMusic();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		MyAppData.playMusic(MyAppData.SOUND_MUSIC2);
		// Cleared on each resume, so a later pause by other means stops the music again.
		bNextScreen = false;
	}

	@Override
	public void onStart() {
		super.onStart();

		MyAppData.trackPageView("Highscore Screen");
	}
}
