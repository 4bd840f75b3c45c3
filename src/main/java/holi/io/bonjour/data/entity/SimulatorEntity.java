package holi.io.bonjour.data.entity;

/**
 * Body that turns the light simulator on or off, under the flag's name in the services reply.
 */
public class SimulatorEntity {

  boolean light_simulator;

  public SimulatorEntity(boolean light_simulator) {
    this.light_simulator = light_simulator;
  }
}
