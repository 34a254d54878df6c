/*
 * Runs the app as an interactive session on a simulated phone. main hands the single test method
 * to JUnit, and run launches the app's launcher Activity and then reads one command per line from
 * standard input. A list of Activity controllers plays the task stack, and its last entry is the
 * shown screen. After each command, follow starts and finishes Activities the way the system
 * would, and print lists the shown screen's texts, numbering the clickable views. Those numbers,
 * kept in clickables, are what a later "tap #N" refers to.
 */
package com.obnerio.schnuffelfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.LocaleList;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone that runs the app (Robolectric as the host, not a test): starts the
 * launcher on a 720 x 1280 portrait phone with an accelerometer, follows the Activities as
 * Android would and takes the commands of the README from standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneHost {

	/**
	 * Controllers in start order; the last is the Activity on screen, and the session ends when
	 * the list is empty.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Rebuilt by every print, so the numbers are valid only for the listing shown last.
	 */
	private List<View> clickables = new ArrayList<>();
	private Sensor accelerometer;

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(PhoneHost.class);
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		// Exit code 0 when the session ran through, 1 after a failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);

		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		show(launcher);
		// Opens whatever the launcher Activity asks for at once, before the first listing.
		follow();
		print();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// Ends at end of input, when no Activity is left, or on quit.
		while (!stack.isEmpty() && (line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty()) continue;
			System.out.println("> " + line);
			if (line.equals("quit")) break;
			try {
				command(line);
			} catch (Exception e) {
				// A failing command is only printed, so a typo does not end the session.
				e.printStackTrace(System.out);
			}
			follow();
			print();
		}
	}

	private void command(String line) throws Exception {
		// At most two parts, so a tap text may contain spaces.
		String[] word = line.split(" ", 2);
		String arg = word.length > 1 ? word[1].trim() : "";
		Activity activity = top().get();
		switch (word[0]) {
		case "tap":
			// #N picks from the last listing; anything else is matched against the shown texts.
			View view = arg.startsWith("#") ? clickable(Integer.parseInt(arg.substring(1))) : withText(arg);
			if (view == null) System.out.println("nothing to tap: " + arg);
			else view.performClick();
			break;
		case "touch":
			String[] xy = arg.split(" ");
			float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
			long now = SystemClock.uptimeMillis();
			// Dispatched through the window like a real finger: a down and, 50 ms later, an up at
			// the same point.
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
			break;
		case "key":
			int code = arg.equals("back") ? KeyEvent.KEYCODE_BACK
					: arg.equals("left") ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			break;
		case "tilt":
			SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
			// x comes from the argument, z holds 9.81 as gravity, and the timestamp is the
			// simulated elapsed time.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] {Float.parseFloat(arg), 0f, 9.81f})
					.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
			break;
		case "type":
			EditText field = textField();
			if (field == null) System.out.println("no text field");
			else field.append(arg);
			break;
		case "wait":
			// Time moves in 20 ms slices with a follow after each, so an Activity started during
			// the wait opens at once, and an emptied stack stops the wait; wait 50 idles 20, 20
			// and 10.
			for (long left = Long.parseLong(arg); left > 0 && !stack.isEmpty(); left -= 20) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, left)));
				follow();
			}
			break;
		case "rotate":
			// the configuration that Android last handed the Activity
			Configuration shown = ReflectionHelpers.getField(activity, "mCurrentConfig");
			LocaleList language = shown.getLocales();
			// The new orientation is the opposite of the one the Activity last saw, so each rotate
			// turns the screen.
			RuntimeEnvironment.setQualifiers(shown.orientation == Configuration.ORIENTATION_PORTRAIT ? "+land" : "+port");
			// The system's new configuration, in the language that the Activity was given.
			Configuration turned = new Configuration(Resources.getSystem().getConfiguration());
			turned.setLocales(language);
			top().configurationChange(turned);
			break;
		case "shot":
			screenshot(arg);
			break;
		case "show":
			// Nothing to do here; the listing printed after every command shows the screen.
			break;
		default:
			System.out.println("commands: tap TEXT | tap #N | touch X Y | key back|left|right | tilt X"
					+ " | type TEXT | wait MS | rotate | shot FILE | show | quit");
		}
	}

	/**
	 * Needs a non-empty stack; every caller runs only while an Activity is left.
	 */
	private ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	private void show(Intent intent) throws ClassNotFoundException {
		// The class is loaded from the intent's component name, and the intent is handed to the
		// new Activity as its own.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		// setup brings the Activity up to resumed; focus is then given as the system gives it to
		// the window on top.
		controller.windowFocusChanged(true);
		stack.add(controller);
	}

	/**
	 * Does Android's part after each step: starts what the shown Activity asked for and brings back
	 * the one beneath when it finishes.
	 */
	private void follow() throws ClassNotFoundException {
		boolean changed = true;
		while (changed && !stack.isEmpty()) {
			changed = false;
			// Posted work runs first, since it may start or finish an Activity.
			shadowOf(Looper.getMainLooper()).idle();
			ActivityController<? extends Activity> starter = top();
			Activity activity = starter.get();
			// Each call takes the intent off the record, so the loop goes on until there is no new
			// start and no finish left.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				changed = true;
				if (next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
					System.out.println("Intent for another app: " + next.getAction() + " " + next.getData());
					// The foreign intent is dropped, and the loop looks again for further starts.
					continue;
				}
				// Pause the old one, bring up the new one, then stop the old one, in the order the
				// system uses.
				starter.pause();
				show(next);
				starter.stop();
				if (activity.isFinishing()) {
					starter.destroy();
					stack.remove(starter);
				}
			} else if (activity.isFinishing()) {
				changed = true;
				// A finish without a start removes the Activity and brings the one beneath back
				// through restart and resume.
				starter.pause().stop().destroy();
				stack.remove(starter);
				if (!stack.isEmpty()) top().restart().resume().windowFocusChanged(true);
			}
		}
	}

	private List<View> windows() {
		List<View> roots = new ArrayList<>();
		// The Activity comes first and shown dialogs after, so the last root counts as the topmost
		// window.
		roots.add(top().get().getWindow().getDecorView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
		}
		return roots;
	}

	private void print() {
		clickables = new ArrayList<>();
		if (stack.isEmpty()) {
			System.out.println("== no Activity left");
			return;
		}
		System.out.println("== " + top().get().getClass().getSimpleName());
		List<View> roots = windows();
		for (int i = 0; i < roots.size(); i++) {
			if (i > 0) System.out.println("-- dialog");
			print(roots.get(i));
		}
	}

	private void print(View view) {
		// A hidden view is skipped together with everything it contains.
		if (view.getVisibility() != View.VISIBLE) return;
		String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
		if (view instanceof EditText) {
			System.out.println("  <field> " + text);
		} else if (view.isClickable() && (!text.isEmpty() || !(view instanceof ViewGroup))) {
			clickables.add(view);
			boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
			// Numbers start at 1 and match positions in clickables; a view without text is shown
			// by its class name.
			System.out.println("  [" + clickables.size() + "] " + (text.isEmpty() ? "(" + view.getClass().getSimpleName() + ")" : text)
					+ (checked ? " (checked)" : ""));
		} else if (!text.isEmpty()) {
			System.out.println("  " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
		}
	}

	private View clickable(int number) {
		// Out of range gives null, which the tap command reports.
		return number >= 1 && number <= clickables.size() ? clickables.get(number - 1) : null;
	}

	/** The view with that text, the topmost window first. */
	private View withText(String text) {
		List<View> roots = windows();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View found = find(roots.get(i), text);
			if (found != null) return found;
		}
		return null;
	}

	private View find(View view, String text) {
		// Unlike Phone.find, hidden views and their children never match.
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The focused text field of the topmost window, else its first one. */
	private EditText textField() {
		List<View> roots = windows();
		// Only the topmost window is searched, so with a dialog open the text goes into the
		// dialog.
		View root = roots.get(roots.size() - 1);
		View focused = root.findFocus();
		if (focused instanceof EditText) return (EditText) focused;
		return firstField(root);
	}

	private EditText firstField(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				EditText found = firstField(group.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	private void screenshot(String file) throws Exception {
		View screen = top().get().getWindow().getDecorView();
		// The bitmap takes the Activity window's size, and each window is drawn over it in
		// stacking order.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View root : windows()) {
			canvas.save();
			// Dialogs show centred on the screen.
			canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
			root.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
