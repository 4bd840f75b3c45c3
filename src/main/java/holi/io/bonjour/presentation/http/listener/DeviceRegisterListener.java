/*
 * Callbacks for a device registration: progress, success with the DeviceRegisterResponse, and
 * separate general and network failures.
 */
package holi.io.bonjour.presentation.http.listener;

import holi.io.bonjour.presentation.http.entity.device.DeviceRegisterResponse;

public interface DeviceRegisterListener {

    void onProgress();
    void onSuccess(final DeviceRegisterResponse response);
    void onFailed();
    void onFailedNetwork();
}
