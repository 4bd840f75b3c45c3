/*
 * Keeps one shared StringResolverImpl: the first call builds it, and later calls return it and
 * ignore their context. create and getInstance_ just forward to getInstance.
 */
package holi.io.bonjour.presentation.resource;

import android.content.Context;

public final class StringResolverFactory {

    private static StringResolverImpl instance;

    public static StringResolverImpl create(Context context) {
        return getInstance(context);
    }

    public static StringResolverImpl getInstance(Context context) {
        if (instance == null) {
            instance = new StringResolverImpl(context);
        }
        return instance;
    }

    public static StringResolverImpl getInstance_(Context context) {
        return getInstance(context);
    }
}
