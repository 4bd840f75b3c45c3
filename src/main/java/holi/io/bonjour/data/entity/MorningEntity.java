/*
 * Holds a single on flag, which is false until setOn is called.
 */
package holi.io.bonjour.data.entity;

public class MorningEntity {

  boolean on;

  public boolean isOn() {
    return on;
  }

  public void setOn(boolean on) {
    this.on = on;
  }
}
