// Plain stand-in for the Fabric crash-reporting service (not served by any registry): it keeps the
// kits it is started with and logs the start through android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private static Object[] kits = new Object[0];

    public static void with(Context context, Object... started) {
        kits = started;
        Log.i("Fabric", "started with " + kits.length + " kit(s)");
    }
}
