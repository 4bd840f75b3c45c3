/*
 * Biometry setup screen that forwards its actions and lifecycle events to a session presenter and
 * acts as that presenter's dialog view. beginAuth hides the cancel button and binds the presenter,
 * and confirm shows the button again. Retry, cancel, pause, resume and destroy each call one
 * presenter method, and dismiss shows a recorder popup whose callback clears the presenter.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.view.View;

import holi.io.bonjour.presentation.callback.SessionPresenter;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.view.component.HButton;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.dialog.RecorderPopup;
import holi.io.bonjour.presentation.view.mvp.DialogView;

public class SetupBiometryActivity extends SetupBaseActivity implements DialogView {

    HButton cancelButton;

    SessionPresenter biometryPresenter;

    Navigator navigator;

    /**
     * Expects cancelButton and biometryPresenter to be set first; a null cancelButton throws here.
     */
    void beginAuth() {
        cancelButton.setVisibility(View.INVISIBLE);

        biometryPresenter.bind(this);
    }

    void retry() {
        biometryPresenter.clearAll();
    }

    void cancel() {
        biometryPresenter.showLoading();
    }

    void showHelp() {
        navigator.openSetupHelp(this);
    }

    @Override
    public void confirm() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        biometryPresenter.stopRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();

        biometryPresenter.logout();
    }

    @Override
    protected void onResume() {
        super.onResume();

        biometryPresenter.deleteAccount();
    }

    @Override
    public void dismiss() {
        RecorderPopup.show(this, biometryPresenter::clearAll);
    }

    /**
     * The message text is not shown; the popup is opened with only the activity.
     */
    @Override
    public void showError(String errorMessage) {
        ErrorPopup.showError(this);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
