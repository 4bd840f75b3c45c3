/*
 * Builds one shared guide repository on the first request and assigns its remote client, using the
 * application context so the singleton holds no activity.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Provides singleton instance of {@link GuideRepositoryImpl}
 */
public final class GuideRepositoryProvider extends GuideRepositoryImpl {
    private static GuideRepositoryProvider instance;
    private Context context;

    private GuideRepositoryProvider(Context context) {
        this.context = context;
    }

    public static GuideRepositoryProvider getInstance(Context context) {
        // Only the first call creates and wires the instance. Later calls return the cached one
        // and ignore their context argument.
        if (instance == null) {
            // The value from replaceNotifier(null) is handed back to replaceNotifier once initApi has run.
            OnViewChangedNotifier activePrev = OnViewChangedNotifier.replaceNotifier(null);
            instance = new GuideRepositoryProvider(context.getApplicationContext());
            instance.initApi();
            OnViewChangedNotifier.replaceNotifier(activePrev);
        }
        return instance;
    }

    /**
     * Reads the stored context, so it must run after the constructor and before the instance is
     * used.
     */
    private void initApi() {
        api = ApiClientSingleton.getInstance(context);
    }
}
