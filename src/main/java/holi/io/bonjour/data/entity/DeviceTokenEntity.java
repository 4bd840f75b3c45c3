/*
 * Holds one string value with a plain getter and setter.
 */
package holi.io.bonjour.data.entity;

public class DeviceTokenEntity {

  String value;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
