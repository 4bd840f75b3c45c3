/*
 * Entry screen of the setup flow. On a fresh start it may jump to a saved setup checkpoint, and on
 * every resume it opens the main screen once setup is finished. It also offers navigation to the
 * language and login setup screens, and its finish sends the whole task to the background.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.Navigator_;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.ActivityTransitions;

public class SetupAuthActivity extends AppCompatActivity {

    SetupPrefs storage;
    Navigator navigator;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetupAuthActivity_.class));
    }

    /**
     * An unfinished setup whose checkpoint names one of storage.Navigator's screens resumes there;
     * with no checkpoint, this screen stays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checkpoint must match the whole pattern: "SetupGenderActivity_" redirects while
        // "SetupLoginActivity_" does not. A recreated instance with saved state never redirects.
        if (savedInstanceState == null && !storage.setupFinished().get()
                && storage.checkpoint().get().matches("Setup(Gender|Bonjour|ConfigCustom)Activity_")) {
            Navigator_.getInstance_(this).navigate(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // finish here is the overridden one, so this screen is not destroyed before openMain runs.
        if (storage.setupFinished().get()) {
            finish();
            navigator.openMain(this);
        }
    }

    void openLanguageSetup() {
        ActivityTransitions.navigateTo(this, SetupLanguageActivity_.class);
    }

    void openLoginSetup() {
        ActivityTransitions.navigateTo(this, SetupLoginActivity_.class);
    }

    // Sends the task to the background instead of closing this screen
    @Override
    public void finish() {
        moveTaskToBack(true);
    }
}
