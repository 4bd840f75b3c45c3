package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * One connectable service of a group. devices is set for Nest, lights for Hue and metadata for
 * the web radio; each can be null.
 */
public class ConnectionServiceContentEntity {

  String id;
  String service;
  String text;
  String active_image;
  String inactive_image;
  boolean configable;
  boolean connected;
  boolean is_default;
  ServiceDeviceEntity devices;
  List<LightEntity> lights;
  ServiceRadioMetaDataEntity metadata;

  public String getId() {
    return id;
  }

  public String getService() {
    return service;
  }

  public String getText() {
    return text;
  }

  public String getActive_image() {
    return active_image;
  }

  public String getInactive_image() {
    return inactive_image;
  }

  public boolean isConfigable() {
    return configable;
  }

  public boolean isConnected() {
    return connected;
  }

  public boolean is_default() {
    return is_default;
  }

  public ServiceDeviceEntity getDevices() {
    return devices;
  }

  public List<LightEntity> getLights() {
    return lights;
  }

  public ServiceRadioMetaDataEntity getMetadata() {
    return metadata;
  }
}
