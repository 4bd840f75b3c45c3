/*
 * Login result holding a LoginAccount, a LoginCompanionToken and an error string, read from JSON
 * with unknown keys ignored.
 */
package holi.io.bonjour.presentation.http.entity.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends ResponseEntity {
    LoginAccount        account;
    LoginCompanionToken companionToken;
    String error;

    public LoginCompanionToken getCompanionToken() {
        return companionToken;
    }

    public void setCompanionToken(LoginCompanionToken companionToken) {
        this.companionToken = companionToken;
    }

    public LoginAccount getAccount() {
        return account;
    }

    public void setAccount(LoginAccount account) {
        this.account = account;
    }

    /**
     * Both error accessors are overridden to use the field declared in this class, so an error
     * value read from JSON lands here rather than going through the ResponseEntity implementation.
     */
    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setError(String error) {
        this.error = error;
    }
}
