/*
 * Drives a settings screen for one device record. attach shows a spinner and fetches the record,
 * and LoadObserver stores the record's id and picks which control the view shows. deleteBonjour
 * and updateState send that id back through their own use cases. showState and showError are the
 * only places that hide the spinner. bonjourId is written only by a successful load, so delete and
 * update depend on attach having completed first.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.data.exeception.SessionExpiredException;
import holi.io.bonjour.domain.account.FetchBonjourUseCase;
import holi.io.bonjour.domain.account.LoginUseCase;
import holi.io.bonjour.domain.account.VerifyUseCase;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.SettingsView;

public class BonjourPresenter {

    /**
     * The constructor leaves all collaborators unset, so they must be assigned before attach or
     * any action is called.
     */
    LoginUseCase createUseCase;
    FetchBonjourUseCase fetchUseCase;
    Navigator navigator;
    SettingsView view;
    SetupPrefs storage;
    VerifyUseCase deleteUseCase;
    /**
     * Id of the loaded record. It stays null until LoadObserver.onLoaded runs and is the key sent
     * by delete and update.
     */
    String bonjourId;


    public BonjourPresenter() {
    }

    public void attach(SettingsView active) {
        view = active;
        view.showLoading();
        loadBonjour();
    }

    public void deleteBonjour() {
        deleteUseCase.execute(new DeleteObserver(), bonjourId);
    }

    class DeleteObserver extends DefaultObserver {

        @Override
        public void onNext(Object isDeleted) {
            onDeleted((Boolean) isDeleted);
        }

        @Override
        public void onError(Throwable e) {
            showError(e);
        }

        public void onDeleted(Boolean isDeleted) {
            // Any emission leads to the activate control, whatever the Boolean holds.
            showState(false, false);
        }

    }

    public void updateState(boolean visible) {
        // The record id and the requested visibility travel in the LoginParams fields name and
        // remember.
        LoginUseCase.LoginParams params = new LoginUseCase.LoginParams();
        params.name = bonjourId;
        params.remember = visible;
        createUseCase.execute(new UpdateObserver(), params);
    }

    class UpdateObserver extends DefaultObserver {

        @Override
        public void onNext(Object isUpdated) {
            onUpdated((Boolean) isUpdated);
        }

        @Override
        public void onError(Throwable e) {
            showError(e);
        }

        public void onUpdated(Boolean isUpdated) {

        }

    }

    /**
     * archived matters only when started is true. For example, started true with archived false
     * calls showSwitch(false), while started false shows the activate control and ignores
     * archived.
     */
    private void showState(boolean started, boolean archived) {
        view.hideLoading();
        if (started) {
            view.showSwitch(archived);
        } else {
            view.showActivate();
        }
    }

    public void openSettings() {
        navigator.openCustomConfigDefault(view.getActivity2());
    }

    class LoadObserver extends DefaultObserver {

        @Override
        public void onNext(Object bonjour) {
            onLoaded((Bonjour) bonjour);
        }

        /**
         * An account with no clock shows the screen's record button, as after a deletion.
         */
        @Override
        public void onError(Throwable e) {
            if (e instanceof SessionExpiredException) {
                showState(false, false);
            } else {
                showError(e);
            }
        }

        public void onLoaded(Bonjour bonjour) {
            // The id is kept in memory for delete and update, and is also persisted under the
            // deviceId key in SetupPrefs.
            bonjourId = bonjour.getId();
            storage.edit().deviceId().put(bonjourId).apply();
            showState(bonjour.isBiometry(), bonjour.isVoice_state());
        }

    }

    private void showError(Throwable error) {
        // The text is resolved against the view's activity, logged with this presenter's class and
        // shown, and only then is the spinner hidden.
        String message = ErrorMessages.getErrorMessage(view.getActivity2(), error);
        BonjourApplication.logObservableError(message, getClass());
        showMessage(message);
        view.hideLoading();
    }

    private void loadBonjour() {
        fetchUseCase.execute(new LoadObserver(), null);
    }

    /**
     * Disposes all three use cases, including any this screen never executed.
     */
    public void release() {
        createUseCase.dispose();
        fetchUseCase.dispose();
        deleteUseCase.dispose();
    }

    public void showMessage(String text) {
        view.showMessage(text);
    }
}
