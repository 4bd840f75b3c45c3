/*
 * Extends ServiceMetaDataEntity with a list of SleepCompanionEntity stored under the name lights,
 * which stays null until set.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class ServiceSleepCompanionMetaDataEntity extends ServiceMetaDataEntity {

  List<SleepCompanionEntity> lights;

  public List<SleepCompanionEntity> getLights() {
    return lights;
  }

  public void setLights(List<SleepCompanionEntity> lights) {
    this.lights = lights;
  }
}
