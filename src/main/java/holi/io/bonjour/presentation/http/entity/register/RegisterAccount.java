package holi.io.bonjour.presentation.http.entity.register;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "account" object of a register reply. RegisterResponse.toString reads the fields directly,
 * so they stay package-private; the setters are what Jackson fills them through.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterAccount {

    String id;
    String email;
    String registered;

    public void setId(String id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }
}
