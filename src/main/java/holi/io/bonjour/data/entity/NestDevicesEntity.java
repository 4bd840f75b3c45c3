/*
 * Groups three string-keyed maps of NestEntity: one for thermostats, one for smoke_co_alarms and
 * one for cameras. Each field is annotated for Gson with @Expose and with a @SerializedName equal
 * to its own field name, so the JSON keys match the field names exactly.
 */
package holi.io.bonjour.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NestDevicesEntity {


  @Expose
  @SerializedName(value = "thermostats")
  Map<String, NestEntity> thermostats;

  /**
   * If the JSON has no smoke_co_alarms key, Gson leaves this map null rather than empty.
   */
  @Expose
  @SerializedName(value = "smoke_co_alarms")
  Map<String, NestEntity> smoke_co_alarms;

  @Expose
  @SerializedName(value = "cameras")
  Map<String, NestEntity> cameras;

  public Map<String, NestEntity> getThermostats() {
    return thermostats;
  }

  public void setThermostats(Map<String, NestEntity> thermostats) {
    this.thermostats = thermostats;
  }

  public Map<String, NestEntity> getSmoke_co_alarms() {
    return smoke_co_alarms;
  }

  public void setSmoke_co_alarms(Map<String, NestEntity> smoke_co_alarms) {
    this.smoke_co_alarms = smoke_co_alarms;
  }

  public Map<String, NestEntity> getCameras() {
    return cameras;
  }

  public void setCameras(Map<String, NestEntity> cameras) {
    this.cameras = cameras;
  }
}
