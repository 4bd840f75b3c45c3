/*
 * Wraps Activity.overridePendingTransition with two fixed animation pairs. forward cross-fades the
 * screens, and backward slides the incoming screen in from the left and the outgoing one out to
 * the right. Every public method either calls one of these two or first starts an activity and
 * then calls forward. The many names of each group behave identically.
 */
package holi.io.bonjour.presentation.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

/**
 * The screen changes: a screen opened fades in, a screen closed slides out to the right.
 */
public class ActivityTransitions {

	/**
	 * The override only affects the transition queued by the startActivity or finish call made
	 * just before it, so call it right after that call.
	 */
	private static void forward(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private static void backward(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	public static void animateIn(Activity activity) {
		forward(activity);
	}

	public static void apply(Activity activity) {
		forward(activity);
	}

	public static void applyTransition(Activity activity) {
		forward(activity);
	}

	public static void enter(Activity activity) {
		forward(activity);
	}

	public static void transitionIn(Activity activity) {
		forward(activity);
	}

	/**
	 * Call this right after the activity finishes, so the slide applies to that close.
	 */
	public static void animateOut(Activity activity) {
		backward(activity);
	}

	public static void animateExit(Activity activity) {
		backward(activity);
	}

	public static void applyCloseTransition(Activity activity) {
		backward(activity);
	}

	public static void applyExitTransition(Activity activity) {
		backward(activity);
	}

	public static void applyFinishTransition(Activity activity) {
		backward(activity);
	}

	public static void closeWithTransition(Activity activity) {
		backward(activity);
	}

	public static void exit(Activity activity) {
		backward(activity);
	}

	public static void exitTransition(Activity activity) {
		backward(activity);
	}

	public static void finish(Activity activity) {
		backward(activity);
	}

	public static void transitionOut(Activity activity) {
		backward(activity);
	}

	/** Opens the screen, then plays the opening transition. */
	public static void start(Activity activity, Class<? extends Activity> screen) {
		// The animation is set after startActivity so that it applies to the transition this call
		// has just queued.
		activity.startActivity(new Intent(activity, screen));
		forward(activity);
	}

	public static void navigateTo(Activity activity, Class<? extends Activity> screen) {
		start(activity, screen);
	}

	public static void startActivity(Activity activity, Class<? extends Activity> screen) {
		start(activity, screen);
	}

	public static void startWithTransition(Activity activity, Class<? extends Activity> screen) {
		start(activity, screen);
	}

	/** Opens the screen for a result, with one parcelable extra. */
	public static void startForResult(Activity activity, Class<? extends Activity> screen, String key,
			Parcelable value, int requestCode) {
		// The value goes in as a Parcelable extra under key, e.g. a LightModel. The started
		// screen's result returns to this activity's onActivityResult with requestCode.
		activity.startActivityForResult(new Intent(activity, screen).putExtra(key, value), requestCode);
		forward(activity);
	}
}
