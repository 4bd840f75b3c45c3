package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * One help example: its title, the image path and its lines of text.
 */
public class ExampleEntity {

  String title;
  String image;
  List<String> content;

  public String getTitle() {
    return title;
  }

  public String getImage() {
    return image;
  }

  public List<String> getContent() {
    return content;
  }
}
