/*
 * Keeps one location checker for the whole process, bound to the application context. getInstance
 * builds it on the first call and returns the same object afterwards. assignContext fills the
 * inherited context field that isLocationEnabled reads.
 */
package holi.io.bonjour.presentation.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppLocationChecker extends LocationChecker {

	public static AppLocationChecker getInstance(Context context) {
		if(instance == null) {
			// Detach the current view-change notifier while the singleton is created
			OnViewChangedNotifier prevScope = OnViewChangedNotifier.replaceNotifier(null);
			// The application context is stored rather than the caller's, so a long-lived
			// singleton does not hold on to a short-lived Activity.
			instance = new AppLocationChecker(context.getApplicationContext());
			// Must run before isLocationEnabled is used, since the inherited context field starts
			// out null.
			instance.assignContext();
			OnViewChangedNotifier.replaceNotifier(prevScope);
		}
		return instance;
	}

	private static AppLocationChecker instance;
	private Context appContext;

	private AppLocationChecker(Context context) {
		appContext = context;
	}

	private void assignContext() {
		this.context = appContext;
	}
}
