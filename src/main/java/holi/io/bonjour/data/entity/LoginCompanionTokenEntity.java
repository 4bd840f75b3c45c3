/*
 * Holds one token string in value, exposed by getValue, with no setter.
 */
package holi.io.bonjour.data.entity;

public class LoginCompanionTokenEntity {

  String value;

  public String getValue() {
    return value;
  }
}
