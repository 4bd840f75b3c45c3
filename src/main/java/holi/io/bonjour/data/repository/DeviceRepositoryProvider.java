/*
 * Builds one shared device repository on the first request and wires its preferences store, remote
 * client and a second repository into the inherited fields.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Provides singleton instance of {@link DeviceRepositoryImpl}
 */
public final class DeviceRepositoryProvider extends DeviceRepositoryImpl {
    private static DeviceRepositoryProvider instance;
    private Context context;

    private DeviceRepositoryProvider(Context context) {
        this.context = context;
    }

    public static DeviceRepositoryProvider getInstance(Context context) {
        if (instance == null) {
            // The value from replaceNotifier(null) is passed back to replaceNotifier once setup is done; keep the two
            // calls paired.
            OnViewChangedNotifier activePrev = OnViewChangedNotifier.replaceNotifier(null);
            // Storing the application context keeps the singleton from holding a short-lived
            // activity. Later calls reuse the instance and ignore their context argument.
            instance = new DeviceRepositoryProvider(context.getApplicationContext());
            instance.initDependencies();
            OnViewChangedNotifier.replaceNotifier(activePrev);
        }
        return instance;
    }

    /**
     * Must run after the constructor because it reads the stored context. All three assigned
     * fields are inherited from the parent repository.
     */
    private void initDependencies() {
        storage = new SetupPrefs(context);
        api = ApiClientSingleton.getInstance(context);
        bonjourRepository = BonjourRepositoryImpl.getInstance(context);
    }
}
