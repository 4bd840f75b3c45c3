/*
 * Holds a single id string with a plain getter and setter.
 */
package holi.io.bonjour.data.entity;

public class AlarmDeleteEntity {

  String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

}
