/*
 * Callback that receives whether a connection attempt succeeded.
 */
package holi.io.bonjour.presentation.connection;

public interface ConnectionCallback {

    void onResult(boolean success);
}
