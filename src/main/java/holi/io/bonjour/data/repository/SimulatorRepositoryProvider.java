/*
 * Builds one shared simulator repository on the first request and assigns its remote client from
 * the application context, so the singleton never holds an activity.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Provides singleton instance of {@link SimulatorRepositoryImpl}
 */
public final class SimulatorRepositoryProvider extends SimulatorRepositoryImpl {
    private static SimulatorRepositoryProvider instance;
    private Context context;

    private SimulatorRepositoryProvider(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates and wires the instance. Later calls return the cached one and
     * ignore their context argument.
     */
    public static SimulatorRepositoryProvider getInstance(Context context) {
        if (instance == null) {
            // The value taken from replaceNotifier(null) is handed back to replaceNotifier once initApi is done.
            OnViewChangedNotifier activePrev = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored instead of the caller's context.
            instance = new SimulatorRepositoryProvider(context.getApplicationContext());
            instance.initApi();
            OnViewChangedNotifier.replaceNotifier(activePrev);
        }
        return instance;
    }

    /**
     * Reads the stored context, so it must run after the constructor.
     */
    private void initApi() {
        api = ApiClientSingleton.getInstance(context);
    }
}
