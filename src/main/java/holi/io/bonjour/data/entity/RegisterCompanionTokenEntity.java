/*
 * Holds one string value, with the same shape as DeviceTokenEntity.
 */
package holi.io.bonjour.data.entity;

public class RegisterCompanionTokenEntity {

  String value;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
