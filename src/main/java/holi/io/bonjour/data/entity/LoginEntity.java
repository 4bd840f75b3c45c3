/*
 * Write-only request body: it has setters but no getters, so its fields are read only by whatever
 * serializes it; RegisterEntity extends it.
 */
package holi.io.bonjour.data.entity;

/**
 * Body of the login request. pw is the MD5 of the password.
 */
public class LoginEntity {

  String brand;
  String email;
  String language;
  String model;
  String os;
  String pw;
  String app;

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public void setPw(String pw) {
    this.pw = pw;
  }

  public void setApp(String app) {
    this.app = app;
  }
}
