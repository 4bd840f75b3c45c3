/*
 * Adds a LoginCompanionTokenEntity to the ResponseEntity fields; getCompanionToken returns null
 * until setCompanionToken has been called.
 */
package holi.io.bonjour.data.entity;

public class LoginResponseEntity extends ResponseEntity {

  LoginCompanionTokenEntity companionToken;

  public LoginCompanionTokenEntity getCompanionToken() {
    return companionToken;
  }

  public void setCompanionToken(LoginCompanionTokenEntity companionToken) {
    this.companionToken = companionToken;
  }
}
