/*
 * Keeps a static reference to the screen while it exists, so it can be found and finished from
 * outside.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import holi.io.bonjour.R;

/**
 * "No internet" screen, shown while the phone has no connection.
 */
public class WifiActivity extends AppCompatActivity {

    /**
     * The most recently created instance, or null once it is destroyed.
     */
    static WifiActivity shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        shown = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older instance destroyed late must not clear a newer one's reference.
        if (shown == this) {
            shown = null;
        }
    }
}
