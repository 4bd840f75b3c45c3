package holi.io.bonjour.presentation.navigation;

import android.content.Context;

import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Singleton navigator bound to the application context
 */
public final class AppNavigator extends Navigator {

    private static AppNavigator instance;
    private Context appContext;

    /**
     * Private, so instances come only from getInstance.
     */
    private AppNavigator(Context appContext) {
        this.appContext = appContext;
    }

    public static AppNavigator getInstance(Context context) {

        // Lazily created once and reused for every later caller, whatever context they pass.
        if (instance == null) {
            // The value returned by replaceNotifier(null) is handed back to replaceNotifier once setup is done; keep both
            // calls around construction and initStorage.
            final OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context, not the caller, stops the singleton from holding an
            // activity.
            instance = new AppNavigator(context.getApplicationContext());
            instance.initStorage();
            OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private void initStorage() {

        storage = new SetupPrefs(appContext);
    }
}
