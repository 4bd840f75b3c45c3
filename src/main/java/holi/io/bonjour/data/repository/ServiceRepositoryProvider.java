/*
 * Builds one shared service repository on the first request and assigns its remote client from the
 * application context, so the singleton never holds an activity.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link ServiceRepository} for retrieving services.
 */
public final class ServiceRepositoryProvider extends ServiceRepositoryImpl {
    private static ServiceRepositoryProvider instance;
    private Context context;

    private ServiceRepositoryProvider(Context context) {
        this.context = context;
    }

    public static ServiceRepositoryProvider getInstance(Context context) {
        // Only the first call creates and wires the instance. Every later call returns it
        // unchanged and ignores its context argument.
        if (instance == null) {
            // The result of replaceNotifier(null) goes back to replaceNotifier after initApi; keep that pairing.
            OnViewChangedNotifier activePrev = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ServiceRepositoryProvider(context.getApplicationContext());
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
