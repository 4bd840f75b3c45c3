/*
 * Creates a new example repository on every call, unlike the singleton providers, and assigns the
 * remote client during construction.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

/**
 * Creates instance of {@link ExampleRepositoryImpl}
 * @see BonjourApi
 */
public final class ExampleRepositoryProvider extends ExampleRepositoryImpl {

    private Context context;

    /**
     * The context is kept as passed, not converted to the application context.
     */
    private ExampleRepositoryProvider(Context context) {
        this.context = context;
        initApi();
    }

    public static ExampleRepositoryProvider create(Context context) {
        return new ExampleRepositoryProvider(context);
    }

    private void initApi(){
        api = ApiClientSingleton.getInstance(context);
    }
}
