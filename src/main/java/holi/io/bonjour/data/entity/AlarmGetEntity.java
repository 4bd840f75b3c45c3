package holi.io.bonjour.data.entity;

import java.util.List;
import java.util.Map;

/**
 * Reply of the alarm list: the alarms, one service entry per flag set and the music services'
 * tokens, each keyed by service name (for example "spotify").
 */
public class AlarmGetEntity extends ResponseEntity {

  List<AlarmEntity> list;
  List<ServiceEntity> services;
  List<Map<String, Token>> token;

  public List<AlarmEntity> getList() {
    return list;
  }

  public List<ServiceEntity> getServices() {
    return services;
  }

  public List<Map<String, Token>> getToken() {
    return token;
  }

  /**
   * A service token. Only the refresh token is read.
   */
  public static class Token {

    String refresh_token;

    public String getRefresh_token() {
      return refresh_token;
    }
  }
}
