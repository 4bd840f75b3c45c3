/*
 * Plain holder of one alarm parameter's six fields, with a getter and setter for each and no
 * logic; any field left unset stays null.
 */
package holi.io.bonjour.data.entity;

import holi.io.bonjour.presentation.http.entity.alarm.AlarmParameterMetada;

/**
 * One alarm parameter, as the server sends and takes it in the parameter list of an alarm.
 */
public class AlarmParameterEntity {

  String condition;
  /**
   * Typed by a presentation-layer class, so this data entity depends on that package.
   */
  AlarmParameterMetada metadata;
  String player;
  String source;
  String type;
  String track;

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public AlarmParameterMetada getMetadata() {
    return metadata;
  }

  public void setMetadata(AlarmParameterMetada metadata) {
    this.metadata = metadata;
  }

  public String getPlayer() {
    return player;
  }

  public void setPlayer(String player) {
    this.player = player;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTrack() {
    return track;
  }

  public void setTrack(String track) {
    this.track = track;
  }
}
