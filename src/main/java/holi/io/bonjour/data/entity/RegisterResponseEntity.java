/*
 * Adds a RegisterCompanionTokenEntity to the ResponseEntity fields. The token is null until
 * setCompanionToken is called, so callers must check for null before using it.
 */
package holi.io.bonjour.data.entity;

public class RegisterResponseEntity extends ResponseEntity{

  RegisterCompanionTokenEntity companionToken;

  public RegisterCompanionTokenEntity getCompanionToken() {
    return companionToken;
  }

  public void setCompanionToken(RegisterCompanionTokenEntity companionToken) {
    this.companionToken = companionToken;
  }
}
