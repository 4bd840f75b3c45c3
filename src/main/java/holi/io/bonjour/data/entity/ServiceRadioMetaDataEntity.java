package holi.io.bonjour.data.entity;

/**
 * Metadata of the web radio service: the station's name and image.
 */
public class ServiceRadioMetaDataEntity {

  String imageUrl;
  String stationName;
  String type;

  public String getImageUrl() {
    return imageUrl;
  }

  public String getStationName() {
    return stationName;
  }

  public String getType() {
    return type;
  }
}
