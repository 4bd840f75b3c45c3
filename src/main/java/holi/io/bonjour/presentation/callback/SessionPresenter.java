/*
 * Drives a dialog that confirms itself after a one-minute timer and offers session actions through
 * three use cases. bind starts the timer, and stopRefresh disposes it together with deleteUseCase.
 * deleteAccount runs logoutUseCase. When that reports true, clearLocalData sends the stored device
 * id through clearUseCase, and either outcome marks setup finished and opens the biometry success
 * screen. clearAll and refreshSession both run deleteUseCase: the first ends on the default custom
 * config screen and closes the activity, the second opens the main screen. Errors are logged and
 * shown in the dialog.
 */
package holi.io.bonjour.presentation.callback;

import android.app.Activity;

import holi.io.bonjour.domain.account.CheckAccountUseCase;
import holi.io.bonjour.domain.account.CheckFlagUseCase;
import holi.io.bonjour.domain.account.LoginUseCase;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.DialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SessionPresenter {

    DialogView view;
    Navigator alarmStore;
    SetupPrefs sessionStore;
    CheckFlagUseCase logoutUseCase;
    CheckAccountUseCase deleteUseCase;
    LoginUseCase clearUseCase;

    /**
     * Null until bind starts the timer; stopRefresh reads it, so bind must come first.
     */
    private Disposable refreshTimer;

    public void bind(DialogView view) {
        this.view = view;
        startRefresh();
    }

    // Refreshes the view once a minute has passed.
    void startRefresh() {
        // Emits once after a minute. It is subscribed on the io scheduler and observed on the main
        // thread, so refreshView touches the view on the UI thread. Errors are swallowed.
        refreshTimer = Observable.timer(1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        timer -> refreshView(),
                        error -> {
                        });
    }

    private void clearSession() {
        sessionStore.edit()
                .setupFinished()
                .put(true)
                .apply();
        alarmStore.openBiometrySuccess(view.getActivity2());
    }

    private void clearLocalData() {
        String deviceId = sessionStore.deviceId().get();
        // The stored device id goes in as name, with remember set to true.
        LoginUseCase.LoginParams params = new LoginUseCase.LoginParams();
        params.name = deviceId;
        params.remember = true;
        clearUseCase.execute(new RefreshCallback(), params);
    }

    public void logout() {
        // Only disposes logoutUseCase, the same use case deleteAccount runs.
        logoutUseCase.dispose();
    }

    public void deleteAccount() {
        logoutUseCase.execute(new SessionCheckCallback(), null);
    }

    public void stopRefresh() {
        deleteUseCase.dispose();
        // The isDisposed check keeps a second stopRefresh call from disposing the timer again.
        if (!refreshTimer.isDisposed()) {
            refreshTimer.dispose();
        }
    }

    public void clearAll() {
        deleteUseCase.execute(new LogoutCallback(), null);
    }

    public void finishSession() {
        Activity activity = view.getActivity2();
        alarmStore.openCustomConfigDefault(activity);
        // The next screen is opened before this activity finishes.
        activity.finish();
    }

    public void showLoading() {
        // Only dismisses the dialog.
        view.dismiss();
    }

    private void clearAlarms() {
        alarmStore.openMain(view.getActivity2());
    }

    private void showError(String message) {
        view.showError(message);
    }

    public void refreshSession() {
        deleteUseCase.execute(new ClearDataCallback(), null);
    }

    private void refreshView() {
        view.confirm();
    }

    /**
     * Both outcomes run clearSession, so the result of clearUseCase never changes what follows.
     */
    class RefreshCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean refreshed) {
            clearSession();
        }

        @Override
        public void onError(Throwable e) {
            clearSession();
        }
    }

    class SessionCheckCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean loggedIn) {
            // Only true continues; false ends without feedback, and the Boolean is unboxed here.
            if (loggedIn) {
                clearLocalData();
            }
        }

        @Override
        public void onError(Throwable e) {
            String error = ErrorMessages.getMessageText(e);
            BonjourApplication.logObservableError(error, getClass());
            showError(error);
        }
    }

    class ClearDataCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean cleared) {
            // Success opens the main screen; errors are logged and shown.
            clearAlarms();
        }

        @Override
        public void onError(Throwable e) {
            String error = ErrorMessages.getMessageText(e);
            BonjourApplication.logObservableError(error, getClass());
            showError(error);
        }
    }

    class LogoutCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean cleared) {
            // Success closes the activity after opening the default custom config screen.
            finishSession();
        }

        @Override
        public void onError(Throwable e) {
            String error = ErrorMessages.getMessageText(e);
            BonjourApplication.logObservableError(error, getClass());
            showError(error);
        }
    }
}
