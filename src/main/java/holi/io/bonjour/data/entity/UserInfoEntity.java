/*
 * Write-only body of three strings, set through setters and never read back here; unset fields
 * stay null.
 */
package holi.io.bonjour.data.entity;

/**
 * Body of the user info update.
 */
public class UserInfoEntity {

  String timezone;
  String language;
  String app;

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setApp(String app) {
    this.app = app;
  }
}
