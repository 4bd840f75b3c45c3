package holi.io.bonjour.data.entity;

/**
 * Deezer's user record; only the account status is read (1 and 2 are the paying offers).
 */
public class DeezerProfile {

  int status;

  public int getStatus() {
    return status;
  }
}
