/*
 * Pairs a NestDevicesEntity, whose maps hold full NestEntity objects, with a Selected holder that
 * has plain string lists for the same three device kinds. Both sit alongside the ResponseEntity
 * fields, and both are null until set.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class NestResponseEntity extends ResponseEntity {

  NestDevicesEntity devices;

  Selected selected;

  public NestDevicesEntity getDevices() {
    return devices;
  }

  public void setDevices(NestDevicesEntity devices) {
    this.devices = devices;
  }

  public Selected getSelected() {
    return selected;
  }

  public void setSelected(Selected selected) {
    this.selected = selected;
  }

  /**
   * Being a static nested class, Selected can be created without a NestResponseEntity. Its
   * thermostats, cameras and smoke_co_alarms lists are independent of the devices maps, and each
   * list is null until set.
   */
  public static class Selected {

    List<String> thermostats;

    List<String> cameras;

    List<String> smoke_co_alarms;

    public List<String> getThermostats() {
      return thermostats;
    }

    public void setThermostats(List<String> thermostats) {
      this.thermostats = thermostats;
    }

    public List<String> getCameras() {
      return cameras;
    }

    public void setCameras(List<String> cameras) {
      this.cameras = cameras;
    }

    public List<String> getSmoke_co_alarms() {
      return smoke_co_alarms;
    }

    public void setSmoke_co_alarms(List<String> smoke_co_alarms) {
      this.smoke_co_alarms = smoke_co_alarms;
    }
  }
}
