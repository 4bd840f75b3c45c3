/*
 * Runs a two-step connection. connect sends device info through the profile use case, and only
 * success there starts the login with the email and password stored by connect. Login success
 * opens the setup success screen and turns disconnect notifications back on. A failure at either
 * step opens the setup failed screen and logs the error. Each step disposes the use case used
 * before it.
 */
package holi.io.bonjour.presentation.callback;

import android.text.TextUtils;

import holi.io.bonjour.domain.account.UpdateProfileUseCase;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.auth.LoginUseCase;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.receiver.ConnectionReceiver;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

import java.util.Locale;

public class ConnectionPresenter {

    Navigator alarmStore;
    UpdateProfileUseCase userUseCase;
    LoginUseCase signUpUseCase;
    SetupPrefs sessionStore;
    ConnectionReceiver connectionReceiver;

    ActivityView view;

    /**
     * Kept from connect until signUp builds the login parameters after the first step succeeds.
     */
    String password;
    String email;


    public void connect(ActivityView view, String email, String password, String brand) {
        this.view = view;
        this.password = password;
        this.email = email;


        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setVersion("Bonjour");
        String lang = sessionStore.lang().get();
        // Falls back to the device locale unless a five-character language tag is stored.
        String name = TextUtils.isEmpty(lang) || lang.length() != 5 ? Locale.getDefault().toString() : lang;
        // A stored tag such as "en_US" is used as is; null, empty or "en" falls back to
        // Locale.getDefault().toString().
        deviceInfo.setName(name);
        deviceInfo.setModel(brand);
        userUseCase.execute(new SignUpCallback(), deviceInfo);
    }

    public void dispose() {
        signUpUseCase.dispose();
        userUseCase.dispose();
    }

    private void onDisconnected() {
        alarmStore.openSetupFailed(view.getActivity2());
    }

    private void onConnected() {
        signUpUseCase.dispose();
        alarmStore.openSetupSuccess(view.getActivity2());
    }

    private void signUp() {
        // Disposes the finished profile step, then keeps disconnect notifications off for the
        // whole login; only ConnectCallback's success turns them back on.
        userUseCase.dispose();
        connectionReceiver.setNotifyOnDisconnect(false);
        signUpUseCase.execute(new ConnectCallback(), new LoginUseCase.LoginParams(email, password));
    }

    class SignUpCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean signedUp) {
            signUp();
        }

        /**
         * Opens the failure screen before logging the error.
         */
        @Override
        public void onError(Throwable e) {
            onDisconnected();
            BonjourApplication.logObservableError(ErrorMessages.getMessageText(e), SignUpCallback.class);
        }
    }

    class ConnectCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean signedUp) {
            // Navigation happens first, then notifications are re-enabled.
            onConnected();
            connectionReceiver.setNotifyOnDisconnect(true);
        }

        @Override
        public void onError(Throwable e) {
            // Notifications stay off after a failed login.
            connectionReceiver.setNotifyOnDisconnect(false);
            onDisconnected();
            BonjourApplication.logObservableError(ErrorMessages.getMessageText(e), ConnectCallback.class);
        }
    }
}
