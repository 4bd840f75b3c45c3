/*
 * Shows the Wi-Fi success step: its button reads the changeWifi preference to choose the next
 * screen, help opens setup help, and back only backgrounds the task.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public class SetupWifiSuccessActivity extends SetupBaseActivity {

    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    SetupPrefs preferenceStorage;

    AppNavigator navigator;

    void populate() {

    }

    void button() {
        // If changeWifi is true the button goes to navigator.openMain, otherwise to
        // openSetupUpdate; the preference is read at click time, so a value changed meanwhile
        // takes effect.
        if(preferenceStorage.changeWifi().get()) {
            navigator.openMain(this);
        } else {
            navigator.openSetupUpdate(this);
        }
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetupWifiSuccessActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    void help() {
        navigator.openSetupHelp(this);
    }
}
