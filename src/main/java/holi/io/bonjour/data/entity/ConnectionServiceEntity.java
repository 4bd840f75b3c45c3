package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * One group of connectable services. light_simulator is not in the group's JSON: the client
 * copies it from the reply's own flag (ConnectionGetEntity).
 */
public class ConnectionServiceEntity {

  String title;
  String type;
  boolean light_simulator;
  List<ConnectionServiceContentEntity> content;

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public boolean isLight_simulator() {
    return light_simulator;
  }

  public void setLight_simulator(boolean light_simulator) {
    this.light_simulator = light_simulator;
  }

  public List<ConnectionServiceContentEntity> getContent() {
    return content;
  }
}
