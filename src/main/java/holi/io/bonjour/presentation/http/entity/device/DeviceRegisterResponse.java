/*
 * Response holding a DeviceToken and a list of DeviceRegisterRequest entries, each filled by
 * Jackson through its setter; unknown JSON keys are ignored.
 */
package holi.io.bonjour.presentation.http.entity.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRegisterResponse extends ResponseEntity {
    DeviceToken deviceToken;
    /**
     * Like deviceToken, this stays null when its key is missing from the JSON.
     */
    List<DeviceRegisterRequest> list;

    public DeviceToken getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(DeviceToken deviceToken) {
        this.deviceToken = deviceToken;
    }

    public List<DeviceRegisterRequest> getList() {
        return list;
    }

    public void setList(List<DeviceRegisterRequest> list) {
        this.list = list;
    }
}
