package holi.io.bonjour.presentation.http;

import android.content.Context;

import holi.io.bonjour.data.remote.NetworkClientSingleton;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RestManager_ extends RestManager {

    private static RestManager_ instance_;
    private Context context_;

    private RestManager_(Context context) {
        context_ = context;
    }

    /**
     * One shared instance built on the application context. It starts with the session token
     * stored by the last login or registration; setCompanionToken replaces it.
     */
    public static RestManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // view change notifications are suspended while the instance is set up
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RestManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        clientFactory = NetworkClientSingleton.getInstance(context_);
        companionToken = new SetupPrefs(context_).companionToken().get();
        init();
    }
}
