/*
 * Holds three string lists named thermostats, cameras and smoke_co_alarms, each null until set.
 * ServiceNestMetaDataEntity and NestResponseEntity.Selected use the same field names, but this
 * class shares no type with either of them.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class ServiceDeviceEntity {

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
