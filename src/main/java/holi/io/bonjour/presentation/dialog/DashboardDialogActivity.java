/*
 * Starts the connection dialog and finishes itself, so pressing back does not return to this
 * dialog.
 */
package holi.io.bonjour.presentation.dialog;

import android.app.Activity;
import android.content.Intent;

public class DashboardDialogActivity extends Activity {
    void openConnectionDialog() {
        startActivity(new Intent(this, ConnectionActivity_.class));
        finish();
    }

    // called once the views are bound
    void onReady() {
    }
}
