package holi.io.bonjour.presentation.view.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.ActivityTransitions;

/**
 * Welcome step of the sign-up, after the language. It shows the logo; its button opens the
 * "where" step. SetupWelcomeActivity_ sets the fields and binds the views.
 */
public class SetupWelcomeActivity extends AppCompatActivity {

    SetupPrefs preferenceStorage;

    AppNavigator navigator;

    ImageView logoView;

    void showLogo() {
        logoView.setImageResource(R.drawable.logo);
    }

    void navigateOnStart() {
        navigator.openWhereSetup(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.finish(this);
    }
}
