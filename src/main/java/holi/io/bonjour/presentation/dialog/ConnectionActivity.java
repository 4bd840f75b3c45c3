package holi.io.bonjour.presentation.dialog;

import android.app.Activity;

import holi.io.bonjour.presentation.storage.SetupPrefs;

public class ConnectionActivity extends Activity {
    /**
     * Set by init_ in the subclass before onCreate runs.
     */
    SetupPrefs storage;

    /**
     * Writes false to the showPopup preference, so the startup popup is not shown again.
     */
    void openConnection() {
        storage.edit().
                showPopup().
                put(false).
                apply();
    }

    void close() {
        finish();
    }
}
