/*
 * Callbacks that report whether a service request, such as deleteService, succeeded or failed.
 */
package holi.io.bonjour.presentation.activity.connection;

public interface ConnectionViewListener {

    void onConnectSuccess();

    void onConnectError();

}
