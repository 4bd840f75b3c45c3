/*
 * Base screen for setup steps that binds a shared need-help link: on start it looks up the
 * need_help view and makes taps on it open the how-to screen through the app navigator.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;

public class SetupBaseActivity extends AppCompatActivity {

    protected TextView needHelpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The lookup runs once per instance; if the layout has no need_help view, the field stays
        // null and the lookup is retried on the next onStart.
        if (needHelpView == null) {
            needHelpView = (TextView) findViewById(R.id.need_help);
            if (needHelpView != null) {
                needHelpView.setOnClickListener(v -> AppNavigator.getInstance(this).openHowTo(this));
            }
        }
    }
}
