/*
 * Mutable holder of a Hue light's text fields, with a getter and setter for each and no logic;
 * fields left unset stay null.
 */
package holi.io.bonjour.data.entity;

/**
 * One Hue light, read from the service reply and sent back in the Hue metadata.
 */
public class LightEntity {

  /**
   * Kept apart from lightID; neither field is derived from the other here.
   */
  String id;
  String lightID;
  String model;
  String type;
  String name;
  String version;
  /**
   * room and group_id are independent strings; nothing here checks them against a RoomEntity's
   * lights.
   */
  String room;
  String group_id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getLightID() {
    return lightID;
  }

  public void setLightID(String lightID) {
    this.lightID = lightID;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getRoom() {
    return room;
  }

  public void setRoom(String room) {
    this.room = room;
  }

  public String getGroup_id() {
    return group_id;
  }

  public void setGroup_id(String group_id) {
    this.group_id = group_id;
  }
}
