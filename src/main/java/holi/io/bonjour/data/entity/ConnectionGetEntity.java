/*
 * Pairs a light_simulator flag with a list of ConnectionServiceEntity items, in addition to what
 * ResponseEntity holds. The flag reads false and the list null until their setters run.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class ConnectionGetEntity extends ResponseEntity {

  boolean light_simulator;

  List<ConnectionServiceEntity> services;

  public List<ConnectionServiceEntity> getServices() {
    return services;
  }

  public void setServices(List<ConnectionServiceEntity> services) {
    this.services = services;
  }

  public boolean isLight_simulator() {
    return light_simulator;
  }

  public void setLight_simulator(boolean light_simulator) {
    this.light_simulator = light_simulator;
  }
}
