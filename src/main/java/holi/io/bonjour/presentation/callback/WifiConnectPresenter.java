/*
 * Guides the Wi-Fi pairing step. checkLocationPermission stores the view and asks for coarse
 * location through Dexter; once permission is granted, onLocationReady either lets the view
 * continue or starts the connection setup activity. connect then sends the typed network name and
 * password to the pairing use case and navigates to the process screen on success or the failed
 * screen on error. The view stored by checkLocationPermission is the one connect reads, so that
 * call has to come first.
 */
package holi.io.bonjour.presentation.callback;

import android.Manifest;
import android.app.Activity;
import android.net.wifi.WifiManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;

import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.pair.PairActionUseCase;
import holi.io.bonjour.data.wifi.WifiConnector;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.NetworkStatus;
import holi.io.bonjour.presentation.view.activity.SetupConnectionActivity;
import holi.io.bonjour.presentation.view.mvp.AccountView;

public class WifiConnectPresenter {

    PairActionUseCase connectUseCase;
    RestManager restManager;
    Navigator navigator;
    AccountView view;

    WifiManager wifiManager;
    WifiConnector wifiRepository;
    SetupPrefs storage;

    NetworkStatus networkChecker;

    private static final String TAG = "holi.io.bonjour.presentation.g.cc";


    public WifiConnectPresenter() {
    }

    public void checkLocationPermission(AccountView accountView) {
        view = accountView;
        Activity activity = view.getActivity2();
        // Only a grant and a rationale request are overridden here; a denial falls to
        // BasePermissionListener's default behaviour.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        onLocationReady();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                            PermissionToken token) {
                        // Continuing the request makes the system dialog appear again instead of
                        // stopping at the rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void onLocationReady() {
        // When networkChecker reports ready the view is told to proceed; otherwise
        // SetupConnectionActivity is started.
        if (networkChecker.isReady()) {
            view.onSave();
        } else {
            SetupConnectionActivity.start();
        }
    }

    public void disconnect() {
        connectUseCase.dispose();
    }

    public void connect() {
        String pass = view.getPassword();
        // The value from getEmail is used as the network name and is passed first to Params,
        // before the password.
        String ssid = view.getEmail();
        view.onCancel();
        PairActionUseCase.Params params = new PairActionUseCase.Params(ssid, pass);
        connectUseCase.execute(new ConnectObserver(), params);
    }

    class ConnectObserver extends DefaultObserver {

        @Override
        public void onNext(Object isSuccess) {
            onConnected((Boolean) isSuccess);
        }

        public void onConnected(Boolean isSuccess) {
            navigateOnSuccess();
        }

        @Override
        public void onError(Throwable e) {
            // Navigation to the failed screen comes first, and the message text is then logged
            // under ConnectObserver.
            navigateOnError();
            String logJson = ErrorMessages.getMessageText(e);
            BonjourApplication.logObservableError(logJson, ConnectObserver.class);
        }
    }

    private void navigateOnSuccess() {
        navigator.openWifiProcess(view.getActivity2());
    }

    private void navigateOnError() {
        navigator.openWifiFailed(view.getActivity2());
    }

}
