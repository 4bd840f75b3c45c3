package holi.io.bonjour.data.entity;

/**
 * One Nest device: its names and the name of the place it is in.
 */
public class NestEntity {

  String name;
  String name_long;
  String where_name;

  public String getName() {
    return name;
  }

  public String getName_long() {
    return name_long;
  }

  public String getWhere_name() {
    return where_name;
  }
}
