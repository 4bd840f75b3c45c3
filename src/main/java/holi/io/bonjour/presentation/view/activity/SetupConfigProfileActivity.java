/*
 * Shows the introduction screen of the profile configuration. It sets its image and button label,
 * and its button opens the address step with a transition. start launches the subclass that ends
 * in an underscore, which does the view and dependency wiring. finish adds the closing transition.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;

public class SetupConfigProfileActivity extends AppCompatActivity {

    ImageView imageView;
    Button actionButton;

    StringResolver stringProvider;

    void setUpViews() {
        imageView.setImageResource(R.drawable.img_config_profile);
        // stringProvider must already be injected before this runs, because the label comes from
        // it.
        actionButton.setText(stringProvider.getString(R.string.button_i_continue));
    }

    void openAddressSetup() {
        // Starts the underscore subclass, because the plain address activity would have no views
        // or presenter wired in.
        ActivityTransitions.startWithTransition(this, SetupConfigHomeActivity_.class);
    }

    @Override
    public void finish() {
        super.finish();

        ActivityTransitions.applyFinishTransition(this);
    }

    public static void start(Activity activity) {
        // The underscore subclass is launched because it is the one that injects stringProvider
        // and binds imageView and actionButton.
        activity.startActivity(new Intent(activity, SetupConfigProfileActivity_.class));
    }
}
