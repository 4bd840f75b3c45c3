package holi.io.bonjour.data.entity;

/**
 * Body of the Nest location request: a device id and the place chosen for it.
 */
public class NestLocationEntity {

  String id;
  String location;

  public void setId(String id) {
    this.id = id;
  }

  public void setLocation(String location) {
    this.location = location;
  }
}
