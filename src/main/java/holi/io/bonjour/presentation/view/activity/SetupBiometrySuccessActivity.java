/*
 * Final biometry step: completeSetup opens the main screen through the navigator and then finishes
 * this activity, removing it from the back stack.
 */
package holi.io.bonjour.presentation.view.activity;

import android.support.v7.app.AppCompatActivity;

import holi.io.bonjour.presentation.navigation.Navigator;

public class SetupBiometrySuccessActivity extends AppCompatActivity {

    Navigator navigator;

    void completeSetup() {
        navigator.openMain(this);
        finish();
    }
}
