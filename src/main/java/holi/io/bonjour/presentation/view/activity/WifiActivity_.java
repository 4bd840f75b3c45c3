/*
 * Static entry points that open and close the no-connection screen from anywhere, using the
 * reference its parent keeps.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;

import holi.io.bonjour.presentation.BonjourApplication_;

public final class WifiActivity_ extends WifiActivity {

    /**
     * Opens the screen over the app unless it is already shown.
     */
    public static void launchIfHidden() {
        if (shown == null) {
            // Started from the application context, outside any activity, hence the new-task flag.
            Context context = BonjourApplication_.getInstance();
            context.startActivity(new Intent(context, WifiActivity_.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void dismiss() {
        if (shown != null) {
            // shown stays set until onDestroy, so launchIfHidden does nothing in between.
            shown.finish();
        }
    }
}
