package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Provides singleton instance of {@link HueRepositoryImpl}
 */
public final class HueRepositoryProvider extends HueRepositoryImpl {
    private static HueRepositoryProvider instance;
    private Context context;

    private HueRepositoryProvider(Context context) {
        this.context = context;
    }

    /**
     * The first context wins, and it is reduced to the application context before being stored
     * statically.
     */
    public static HueRepositoryProvider getInstance(Context context) {
        if (instance == null) {
            // The result of replaceNotifier(null) is passed back to replaceNotifier after initApi; keep both calls around
            // setup.
            OnViewChangedNotifier activePrev = OnViewChangedNotifier.replaceNotifier(null);
            instance = new HueRepositoryProvider(context.getApplicationContext());
            instance.initApi();
            OnViewChangedNotifier.replaceNotifier(activePrev);
        }
        return instance;
    }

    private void initApi() {
        api = ApiClientSingleton.getInstance(context);
    }
}
