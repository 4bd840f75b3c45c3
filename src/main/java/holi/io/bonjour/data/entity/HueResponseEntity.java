package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * Reply of the Hue service: all lights, the selected ones and the rooms. Any list can be null.
 */
public class HueResponseEntity extends ResponseEntity {

  String service;
  List<LightEntity> lights;
  List<LightEntity> selected;
  List<RoomEntity> rooms;

  public String getService() {
    return service;
  }

  public List<LightEntity> getLights() {
    return lights;
  }

  public List<LightEntity> getSelected() {
    return selected;
  }

  public List<RoomEntity> getRooms() {
    return rooms;
  }
}
