package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * One Hue room; lights holds the ids of its lights.
 */
public class RoomEntity {

  String id;
  String model;
  String type;
  List<String> lights;

  public String getId() {
    return id;
  }

  public String getModel() {
    return model;
  }

  public String getType() {
    return type;
  }

  public List<String> getLights() {
    return lights;
  }
}
