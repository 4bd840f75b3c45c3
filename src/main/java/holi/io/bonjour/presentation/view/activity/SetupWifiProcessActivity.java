/*
 * Holds the in-progress Wi-Fi step: startProcess attaches the permission presenter to this
 * activity as its ActivityView, onDestroy releases it, help opens setup help, and back only
 * backgrounds the task.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.presentation.callback.PermissionPresenter;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

public class SetupWifiProcessActivity extends SetupBaseActivity implements ActivityView {
    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    PermissionPresenter presenter;
    AppNavigator navigator;

    void startProcess() {
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release comes after super.onDestroy and pairs with the attach in startProcess.
        presenter.release();
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    void help() {
        navigator.openSetupHelp(this);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
