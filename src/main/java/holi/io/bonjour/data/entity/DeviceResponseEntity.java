/*
 * Extends ResponseEntity with a DeviceTokenEntity and a DeviceEntity. Each is stored and returned
 * as the same reference and is null until its setter runs.
 */
package holi.io.bonjour.data.entity;

public class DeviceResponseEntity extends ResponseEntity {


  DeviceTokenEntity deviceToken;

  DeviceEntity device;


  public DeviceTokenEntity getDeviceToken() {
    return deviceToken;
  }

  public void setDeviceToken(DeviceTokenEntity deviceToken) {
    this.deviceToken = deviceToken;
  }

  public DeviceEntity getDevice() {
    return device;
  }

  public void setDevice(DeviceEntity device) {
    this.device = device;
  }
}
