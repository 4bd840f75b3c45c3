package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolver;

/**
 * Shown after the clock has joined the home Wi-Fi, while it may update itself. Its button goes on
 * to the voice personalisation, which becomes the only screen of a fresh task.
 */
public class SetupUpdateActivity extends SetupBaseActivity {

    TextView titleView;
    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    StringResolver strings;
    AppNavigator navigator;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SetupUpdateActivity_.class));
    }

    void populate() {
        titleView.setText(strings.getString(R.string.setup_update_title));
        progress1.setProgress(100);
        progress2.setProgress(100);
        progress3.setProgress(100);
    }

    void button() {
        navigator.openCustomConfig(this, true);
    }

    @Override
    public void onBackPressed() {
        // Back moves the task to the background instead of leaving this step.
        moveTaskToBack(true);
    }

    void help() {
        navigator.openSetupHelp(this);
    }
}
