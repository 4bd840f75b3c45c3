/*
 * Fills the setup success screen with its title and three progress bars and sends its buttons
 * through the navigator; pressing back hides the whole app instead of leaving this screen.
 */
package holi.io.bonjour.presentation.view.activity;

import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolver;

/**
 * Shown once the phone has logged in to the clock. Its button goes on to the home Wi-Fi step.
 */
public class SetupSuccessActivity extends SetupBaseActivity {

    TextView titleView;
    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    StringResolver strings;
    AppNavigator navigator;

    void populate() {
        titleView.setText(strings.getString(R.string.profile_bonjour_title));
        progress1.setProgress(100);
        progress2.setProgress(100);
        progress3.setProgress(70);
    }

    void button() {
        navigator.openSetupWifi(this);
    }

    @Override
    public void onBackPressed() {
        // Without a call to super the screen is not finished; the task moves to the background, so
        // back never reopens an earlier setup screen.
        moveTaskToBack(true);
    }

    void help() {
        navigator.openSetupHelp(this);
    }
}
