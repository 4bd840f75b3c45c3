/*
 * Holds one lazily created RadioListAdapter for the whole process. It is built on the application
 * context so it outlives the activities and views that share it.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.content.Context;

import holi.io.bonjour.presentation.callback.LanguagePresenterImpl;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * @see RadioListAdapter
 */
public final class RadioAdapterSingleton extends RadioListAdapter {

    private Context appContext;

    private static RadioAdapterSingleton instance;

    private RadioAdapterSingleton(Context context) {
        appContext = context;
    }

    public static RadioAdapterSingleton getInstance(Context context) {
        if (instance == null) {
            // The current notifier is cleared during construction so the adapter does not register
            // with an activity or view being set up, and it is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new RadioAdapterSingleton(context.getApplicationContext());
            instance.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }

    /**
     * Fills the fields inherited from RadioListAdapter; activity and items stay unset until setup
     * is called.
     */
    private void initDependencies() {
        storage = new MusicPrefs(appContext);
        settings = LanguagePresenterImpl.create(appContext);
        context = appContext;
    }
}
