package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

import org.androidannotations.api.c.c;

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
     * Later calls return the first instance. Only its application context is stored, so the static
     * field holds no short-lived context.
     */
    public static SimulatorRepositoryProvider getInstance(Context context) {
        if (instance == null) {
            // The value taken from c.a(null) is handed back to c.a once initApi is done.
            c activePrev = c.a((c) null);
            instance = new SimulatorRepositoryProvider(context.getApplicationContext());
            instance.initApi();
            c.a(activePrev);
        }
        return instance;
    }

    private void initApi() {
        api = ApiClientSingleton.getInstance(context);
    }
}
