package holi.io.bonjour.presentation.http.entity.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Wraps the session token string in an object so it maps to the nested "companionToken" value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginCompanionToken {

    String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
