package com.obnerio.schnuffelfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: the start that TitleScreen makes in a new process, and views by text. */
public final class Phone {

	/** MyAppData as TitleScreen sets it up; the sound manager of an earlier test goes. */
	public static Application start() {
		// A static field outlives a test in the same JVM, so it is cleared before init runs.
		ReflectionHelpers.setStaticField(MyAppData.class, "mSoundManager", null);
		Application app = RuntimeEnvironment.getApplication();
		// The same order as TitleScreen: screen size first, then init, then the saved settings.
		MyAppData.setDimensions(((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)).getDefaultDisplay());
		MyAppData.init(app.getResources(), app);
		MyAppData.loadSettings(app);
		return app;
	}

	public static void idle(long millis) {
		// Runs the main looper's tasks that fall due within that time; 0 runs only those due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The class name of the next Activity that the Activity started, or null. */
	public static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Robolectric takes the Intent off its queue, so a second call gives the next start or
		// null.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	public static void tap(View root, String text) {
		View view = find(root, text);
		// The message lists every text under the root, to show what was there instead.
		if (view == null) throw new AssertionError("no view with text " + text + " in " + texts(root));
		view.performClick();
	}

	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	public static View find(View view, String text) {
		// Exact match on trimmed text, depth first, so the first match in child order wins; unlike
		// PhoneHost, hidden views are searched too.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The first view of that type under the view, or null. */
	public static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The texts shown under the view, trimmed, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}
}
