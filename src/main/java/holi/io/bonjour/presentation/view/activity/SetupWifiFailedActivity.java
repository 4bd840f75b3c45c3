/*
 * Shows the failed Wi-Fi step: a relabelled button leads to navigator.openBonjourSetup, help opens
 * setup help, and a back press only backgrounds the task.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverImpl;

public class SetupWifiFailedActivity extends SetupBaseActivity {

    Button button;
    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    AppNavigator navigator;
    StringResolverImpl stringResolver;

    void populate() {
        button.setText(stringResolver.getString(R.string.button_restart));
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    void button() {
        navigator.openBonjourSetup(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetupWifiFailedActivity_.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the existing task, so this
        // screen becomes the root and back has nothing earlier to return to.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    void help() {
        navigator.openSetupHelp(this);
    }

}
