package com.obnerio.schnuffelfree;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obnerio.schnuffelfree.world.HopView;
import com.obnerio.schnuffelfree.world.Stage;
import com.obnerio.schnuffelfree.world.Texture;

/**
 * The game: shows the HopView and runs its frames while resumed, steers the hero by tilt and DPAD
 * and opens the result screen when the run is over or won.
 */
public class GameScreen extends Activity implements SensorEventListener {

	// 40 ms a frame, 25 frames a second
	private static final int FRAME_TIME = 40;
	// time that the crash or the win flight shows before the result screen
	private static final int RESULT_TIME = 2000;

	private HopView hopView;

	private SensorManager sensorManager;
	private Sensor accelerometer;

	Handler m_Handler = new Handler();
	private boolean bResultPending = false;

	Runnable m_FrameTask = new Runnable() {

		public void run() {

			hopView.update();

			int mode = hopView.getGameMode();
			if (!bResultPending && (mode == Stage.GAME_MODE_GAME_OVER || mode == Stage.GAME_MODE_WIN)) {
				bResultPending = true;
				m_Handler.postDelayed(m_ResultTask, RESULT_TIME);
			}

			m_Handler.postDelayed(m_FrameTask, FRAME_TIME);
		}
	};

	Runnable m_ResultTask = new Runnable() {

		public void run() {

			startResultScreen();

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The stage reads the sprite sizes while it is built.
		Texture.init(getResources());

		hopView = new HopView(this);
		setContentView(hopView);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			switch (hopView.getGameMode()) {
			case Stage.GAME_MODE_READY:
				hopView.setGameMode(Stage.GAME_MODE_RUN);
				MyAppData.playSound(MyAppData.SOUND_START);
				break;
			case Stage.GAME_MODE_PAUSE:
				hopView.setGameMode(Stage.GAME_MODE_CONTINUE);
				break;
			}
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The menu is beneath the game.
			finish();
			ret = true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			hopView.move(keyCode);
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	public void onSensorChanged(SensorEvent event) {

		hopView.moveHero(event.values[0]);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void startResultScreen() {

		final Intent intent = new Intent(this, ResultScreen.class);
		startActivity(intent);
		finish();
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public void onResume() {
		super.onResume();

		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		MyAppData.playMusic(MyAppData.SOUND_MUSIC1);

		m_Handler.post(m_FrameTask);
	}

	@Override
	public void onPause() {
		super.onPause();

		if (hopView.getGameMode() == Stage.GAME_MODE_RUN) {
			hopView.setGameMode(Stage.GAME_MODE_PAUSE);
		}

		// The frame task looks for the end of the run again on resume.
		m_Handler.removeCallbacks(m_FrameTask);
		m_Handler.removeCallbacks(m_ResultTask);
		bResultPending = false;

		sensorManager.unregisterListener(this);
		MyAppData.stopMusic();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Texture.release();
	}

	@Override
	public void onStart() {
		super.onStart();

		MyAppData.trackPageView("Game Screen");
	}
}
