package holi.io.bonjour.data.entity;

/**
 * The music flags of ServiceEntity, as the next-alarm reply sends them.
 */
public class ServiceMusicEntity {

  boolean deezer;
  boolean spotify;
  boolean radio;
  boolean radio_news;

  public boolean isDeezer() {
    return deezer;
  }

  public boolean isSpotify() {
    return spotify;
  }

  public boolean isRadio() {
    return radio;
  }

  public boolean isRadio_news() {
    return radio_news;
  }
}
