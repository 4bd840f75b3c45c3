/*
 * Profile step screen whose fields are filled from outside before populate runs. Populate sets the
 * title and the three progress bars (100, 100, 33) and hands this screen to the presenter, which
 * is stopped again in onDestroy.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ProfileSetupPresenter;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

/**
 * End of the profile questions. Attaching the presenter sends the profile built from the setup
 * preferences; the button goes on to the clock scan.
 */
public class SetupNewProfileActivity extends SetupBaseActivity implements ActivityView {

    TextView titleView;
    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    ProfileSetupPresenter presenter;
    StringResolver strings;
    AppNavigator navigator;

    void populate() {
        titleView.setText(strings.getString(R.string.profile_personnalisation_title));
        progress1.setProgress(100);
        progress2.setProgress(100);
        progress3.setProgress(33);
        // Runs last so the presenter sees a fully populated screen; each further call attaches it
        // again.
        presenter.attachView(this);
    }

    void button() {
        navigator.openBonjourSetup(this);
    }

    void help() {
        navigator.openSetupHelp(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.finish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped after super.onDestroy; the presenter field must already be set or this throws.
        presenter.stop();
    }

    @Override
    public Activity getActivity2() {
        // Hands the presenter this activity as a plain Activity.
        return this;
    }
}
