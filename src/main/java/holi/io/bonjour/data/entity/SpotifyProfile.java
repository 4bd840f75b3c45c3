package holi.io.bonjour.data.entity;

/**
 * Spotify's user record; only the product is read ("premium" for a paying account).
 */
public class SpotifyProfile {

  String product;

  public String getProduct() {
    return product;
  }
}
