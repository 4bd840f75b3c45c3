/*
 * Builds one shared Navigator on first use, giving it a SetupPrefs over the application context
 * and the router from AppNavigator.
 */
package holi.io.bonjour.presentation.storage;

import android.content.Context;

import holi.io.bonjour.presentation.navigation.AppNavigator;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Navigator_
    extends Navigator
{

    private Context context;

    private Navigator_(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the same instance and ignore their context; the view-change notifier is
     * swapped out while the instance is built and restored afterwards.
     */
    public static Navigator_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextSavedInstance = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Navigator_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextSavedInstance);
        }
        return instance_;
    }

    private void init_() {
        setupPrefs = new SetupPrefs(context);
        router = AppNavigator.getInstance(context);
    }

    private static Navigator_ instance_;

}
