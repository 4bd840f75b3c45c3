/*
 * Carries the same single on flag as MorningEntity, but inside a ResponseEntity subclass.
 */
package holi.io.bonjour.data.entity;

public class MorningResponseEntity extends ResponseEntity {
  boolean on;

  public boolean isOn() {
    return on;
  }

  public void setOn(boolean on) {
    this.on = on;
  }
}
