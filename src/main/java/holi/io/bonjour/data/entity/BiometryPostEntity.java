package holi.io.bonjour.data.entity;

/**
 * Body of the voice biometry state change: the device id and the state, 2 for on and 0 for off.
 */
public class BiometryPostEntity {

  String id;
  int state;

  public void setId(String id) {
    this.id = id;
  }

  public void setState(int state) {
    this.state = state;
  }
}
