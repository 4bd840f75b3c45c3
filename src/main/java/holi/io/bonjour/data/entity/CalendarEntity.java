package holi.io.bonjour.data.entity;

/**
 * Body that stores a service's OAuth tokens, whatever the service. expires_in is sent as text.
 */
public class CalendarEntity {

  String service;
  String access_token;
  String refresh_token;
  String expires_in;
  String token_type;

  public void setService(String service) {
    this.service = service;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public void setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
  }

  public void setExpires_in(String expires_in) {
    this.expires_in = expires_in;
  }

  public void setToken_type(String token_type) {
    this.token_type = token_type;
  }
}
