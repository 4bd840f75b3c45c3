/*
 * Drives the voice-personalisation setup step. Its presenter is a CalibratePresenter attached in
 * setUpViews and reset in onDestroy. The start button triggers calibration, and the help view
 * opens the setup help through the Navigator. The presenter reports back through the ResultView
 * callbacks: showEmpty and hideEmpty turn the start button off and on, showResultError shows an
 * error popup, and showResult moves on to biometry setup. onResume asks the presenter to load
 * again each time the screen comes back to the foreground.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.CalibratePresenter;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.ResultView;

public class SetupConfigCustomActivity extends SetupBaseActivity implements ResultView<Void> {

    TextView titleView;
    TextView contentTitleView;
    Button actionButton;
    ImageView imageView;
    View progressLayout;

    Navigator profileFlow;
    StringResolver stringProvider;
    CalibratePresenter presenter;
    SetupPrefs preferences;

    void setUpViews() {
        titleView.setText(stringProvider.getString(R.string.profile_personnalisation_title));
        imageView.setImageResource(R.drawable.img_personnalisation);
        actionButton.setText(stringProvider.getString(R.string.button_start));
        // The progress layout is hidden from the start, and nothing in this class shows it again.
        progressLayout.setVisibility(View.GONE);
        contentTitleView.setText(stringProvider.getString(R.string.profile_new_unique_voice));
        // Attach happens after the labels are set, so any result the presenter delivers lands on
        // views that are already filled in.
        presenter.attachView(this);
    }

    void onStartClicked() {
        presenter.calibrate();
    }

    void openHelp() {
        profileFlow.openSetupHelp(this);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // When setupFinished().get() is true, back behaves normally; otherwise it only moves the
        // task to the background.
        if (preferences.setupFinished().get()) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void showEmpty() {
        actionButton.setEnabled(false);
    }

    @Override
    public void hideEmpty() {
        actionButton.setEnabled(true);
    }

    @Override
    public void showResultError(String message) {
        // A null or empty message gets the generic error popup. Any other text is shown as given.
        if (TextUtils.isEmpty(message)) {
            ErrorPopup.showError(this);
        } else {
            ErrorPopup.showError(this, message);
        }
    }

    @Override
    public void showResult(Void data) {
        // A successful calibration leads straight to biometry setup. The Void payload carries
        // nothing and is not read.
        profileFlow.openBiometrySetup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the presenter rather than detaching it when the activity is destroyed.
        presenter.reset();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate, so the data is
        // reloaded whenever the user comes back to this step.
        presenter.loadBonjour();
    }
}
