/*
 * Contract for service connections: connect with a result callback, query connection state and
 * report an integer type.
 */
package holi.io.bonjour.presentation.connection;

import android.app.Activity;

public interface ConnectionStrategy {

    void connect(Activity activity, ConnectionCallback callback);

    boolean isConnected();

    int getType();
}
