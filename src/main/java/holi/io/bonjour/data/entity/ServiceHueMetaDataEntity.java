package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * Hue metadata: the selected lights.
 */
public class ServiceHueMetaDataEntity extends ServiceMetaDataEntity {

  /**
   * Stores the given list itself, not a copy, so later changes to it show.
   */
  List<LightEntity> lights;

  public void setLights(List<LightEntity> lights) {
    this.lights = lights;
  }
}
