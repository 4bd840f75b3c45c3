/*
 * Runs a single check use case when a view attaches and routes to one of two navigator screens. An
 * emission opens openWifiSuccess and an error opens openWifiFailed, both from the activity
 * captured in attach.
 */
package holi.io.bonjour.presentation.callback;

import android.app.Activity;

import holi.io.bonjour.domain.account.CheckUserUseCase;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

public class PermissionPresenter {

    Activity activity;
    Navigator navigator;
    CheckUserUseCase permissionUseCase;

    public PermissionPresenter() {

    }

    public void release() {
        permissionUseCase.dispose();
    }

    public void attach(ActivityView mView) {
        // The activity has to be stored before execute, because both navigation paths read it.
        activity = mView.getActivity2();
        permissionUseCase.execute(new PermissionObserver(), null);
    }

    class PermissionObserver extends DefaultObserver {

        @Override
        public void onNext(Object isSuccess) {
            onGranted((Boolean) isSuccess);
        }

        /**
         * The emitted Boolean is never inspected, so any emission counts as success.
         */
        public void onGranted(Boolean isSuccess) {
            navigateForward();
        }

        @Override
        public void onError(Throwable e) {
            // An error first navigates to the failed screen and then logs the message text under
            // PermissionObserver.
            navigateBack();
            String logJson = ErrorMessages.getMessageText(e);
            BonjourApplication.logObservableError(logJson, PermissionObserver.class);
        }
    }

    private void navigateBack() {
        navigator.openWifiFailed(activity);
    }

    private void navigateForward() {
        navigator.openWifiSuccess(activity);
    }

}
