/*
 * Process-wide Android application that starts crash reporting, network receivers and translation
 * loading at startup, and counts started activities to tell whether the app is in the foreground.
 * Its collaborator fields are not assigned here, so a subclass must set each of them before
 * calling initialize, which dereferences them in turn. initialize registers this object for
 * activity lifecycle callbacks, starts a self-retrying translation download, registers two
 * connectivity receivers and runs a register use case whose outcome is ignored.
 */
package holi.io.bonjour.presentation;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import holi.io.bonjour.data.remote.NetworkHttpClient;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.account.RegisterUseCase;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.receiver.ConnectionReceiver_;
import holi.io.bonjour.presentation.receiver.LocationReceiver;
import holi.io.bonjour.presentation.receiver.WifiConnectionReceiver;
import holi.io.bonjour.presentation.receiver.WifiConnectionReceiver_;
import holi.io.bonjour.presentation.receiver.WifiReceiver;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.storage.sql.TranslationDao;
import holi.io.bonjour.presentation.util.FontUtils;

import io.fabric.sdk.android.Fabric;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class BonjourApplication extends Application
        implements Application.ActivityLifecycleCallbacks {

        StringResolver stringProvider;
    WifiReceiver wifiReceiver;
    LocationReceiver locationReceiver;
    TranslationDao keyValueStore;
    RestManager restManager;
    RegisterUseCase translationInteractor;
    MusicPrefs preferences;
    NetworkHttpClient repository;
    SetupPrefs storage;
    WifiConnectionReceiver wifiConnectionReceiver;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; counting begins only
     * once initialize has registered the lifecycle callbacks.
     */
    int startedActivityCount = 0;



    void initialize(){
        // Fabric must be initialised with Crashlytics before the Crashlytics.setUserEmail call
        // below.
        Fabric.with(this, new Crashlytics());
        String email = storage.email().get();
        repository.watchNetwork();
        Crashlytics.setUserEmail(email);
        registerActivityLifecycleCallbacks(this);
        FontUtils.overrideTypeface(getApplicationContext(), "SERIF", "fonts/Gotham-Medium.ttf");
        loadTranslation();
        keyValueStore.getByKey("dashboard_dialog_question");

        // Kept in a field so getWifiConnectionReceiver can return it; that getter returns null
        // until this line runs.
        wifiConnectionReceiver = new WifiConnectionReceiver_();
        ConnectionReceiver_ registerReceiver = ConnectionReceiver_.getInstance_(this);

        // Register for network status changed events
        registerReceiver(wifiConnectionReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        registerReceiver(registerReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        String email1 = Locale.getDefault().getLanguage();
        String time = TimeZone.getDefault().getID();
        // Sends the device language as email, the default time-zone ID as username and the string
        // "36" as password.
        RegisterUseCase.RegisterParams params = new RegisterUseCase.RegisterParams(); // PROVIDE PARAMETERS
        params.email = email1;
        params.password = String.valueOf(36);
        params.username = time;
        // Both callbacks are empty, so success and failure of the use case have no effect here.
        translationInteractor.execute(new DefaultObserver<Boolean>(){
            @Override public void onNext(Boolean xx) {
            }

            @Override
            public void onError(Throwable e) {
            }
        },params);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * True while at least one activity is started: 1 after one onActivityStarted, back to 0 once
     * its onActivityStopped follows.
     */
    public boolean isInForeground() {
        return startedActivityCount > 0;
    }

    /**
     * Requests the translation for the device language after a three-second subscription delay on
     * the io scheduler; an unsuccessful result or an error calls this method again, so attempts
     * repeat about every three seconds until one succeeds.
     */
    private void loadTranslation() {
        String language = Locale.getDefault().getLanguage();

        restManager.getTranslation(language)
                .delaySubscription(3, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        keyValueStore.save(result.getLanguage());
                    } else {
                        loadTranslation();
                    }
                }, e -> loadTranslation());

    }

    /**
     * Logs at error level with tag OBSERVABLE_ERROR, prefixing the message with the class's simple
     * name and a dash, for example "DeleteSubscriber - " followed by the message.
     */
    public static void logObservableError(String message, Class cl){
        Crashlytics.log(Log.ERROR, "OBSERVABLE_ERROR", cl.getSimpleName() + " - " + message);
    }

     public WifiConnectionReceiver getWifiConnectionReceiver() {
        return wifiConnectionReceiver;
    }

}
