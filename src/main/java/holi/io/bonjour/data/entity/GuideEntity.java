package holi.io.bonjour.data.entity;

/**
 * One guide entry: its text and the page it opens.
 */
public class GuideEntity {

  String text;
  String url;

  public String getText() {
    return text;
  }

  public String getUrl() {
    return url;
  }
}
