package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

import org.androidannotations.api.c.c;

/**
 * {@link ServiceRepository} for retrieving services.
 */
public final class ServiceRepositoryProvider extends ServiceRepositoryImpl {
    private static ServiceRepositoryProvider instance;
    private Context context;

    private ServiceRepositoryProvider(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance and ignore their context. The application context is
     * kept so no short-lived context stays in a static field.
     */
    public static ServiceRepositoryProvider getInstance(Context context) {
        if (instance == null) {
            // The result of c.a(null) goes back to c.a after initApi; keep that pairing.
            c activePrev = c.a((c) null);
            instance = new ServiceRepositoryProvider(context.getApplicationContext());
            instance.initApi();
            c.a(activePrev);
        }
        return instance;
    }

    private void initApi() {
        api = ApiClientSingleton.getInstance(context);
    }
}
