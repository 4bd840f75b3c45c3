/*
 * Setup step that starts a scan through the profile setup presenter. setupViews records this
 * screen's simple class name as the last screen, sets the texts and progress bars, hides the
 * progress view and attaches the presenter. Scan taps start the presenter, and results come back
 * through handleResult. Back presses end setup through the presenter, and destroy stops it.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ProfileSetupPresenter;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

public class SetupBonjourActivity extends SetupBaseActivity implements ActivityView {

    ProfileSetupPresenter presenter;

    StringResolver resourceProvider;

    Button button;

    View progressView;

    TextView titleView;

    RoundCornerProgressBar progressBar1;

    RoundCornerProgressBar progressBar2;

    RoundCornerProgressBar progressBar3;

    Navigator navigator;

    SetupPrefs localStorage;

    /**
     * Stores a screen name through saveLastName; it is a different type from the navigation
     * Navigator field above it.
     */
    holi.io.bonjour.presentation.storage.Navigator screenTracker;

    /**
     * Must run after the views and screenTracker are assigned, because the first step is
     * saveLastName and the later steps use the views without null checks.
     */
    void setupViews() {
        // Save last screen
        screenTracker.saveLastName(this.getClass().getSimpleName());

        // Translations
        button.setText(resourceProvider.getString(R.string.Scanner_button));
        titleView.setText(resourceProvider.getString(R.string.profile_bonjour_title));

        progressBar1.setProgress(100.0F);
        progressBar2.setProgress(100.0F);
        // The pattern 100/100/66 shows the first two bars full and the third at about two thirds.
        progressBar3.setProgress(66.0F);

        // Each setup hides the progress overlay and enables the scan button.
        progressView.setVisibility(View.GONE);
        button.setEnabled(true);
        // Presenter
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Back does not pop this screen directly; the presenter's finishSetup handles it.
     */
    @Override
    public void onBackPressed() {
        presenter.finishSetup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    void onScan() {
        presenter.start();
    }

    /**
     * Only forwards to the parent; the subclass override routes matching results to handleResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The caller has already checked the request code, so only the result code and data reach the
     * presenter.
     */
    void handleResult(int resultCode, Intent data) {
        presenter.onActivityResult(resultCode, data);
    }

    void onHelp() {
        navigator.openSetupHelp(this);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetupBonjourActivity_.class);
        activity.startActivity(intent);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
