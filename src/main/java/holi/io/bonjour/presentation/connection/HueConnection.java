/*
 * Adapts the DeezerManager singleton to ConnectionStrategy: the constructor initialises the
 * manager with the given Context, and connect reports true at once when already logged in,
 * otherwise runs the manager's login flow.
 */
package holi.io.bonjour.presentation.connection;

import android.app.Activity;
import android.content.Context;

import app.deezer.DeezerManager;

public class HueConnection implements ConnectionStrategy {
    DeezerManager hueManager;

    public HueConnection(Context context) {
        hueManager = DeezerManager.getInstance();
        hueManager.init(context);
    }

    @Override
    public void connect(Activity activity, ConnectionCallback callback) {
        if (hueManager.isLoggedIn()) {
            callback.onResult(true);
        } else {
            // Only the success flag is forwarded; errorCode is dropped, so callers see just true
            // or false.
            hueManager.login(activity, ((success, errorCode) -> {
                callback.onResult(success);
            }));
        }
    }

    @Override
    public boolean isConnected() {
        return hueManager.isLoggedIn();
    }

    @Override
    public int getType() {
        return 3;
    }
}
