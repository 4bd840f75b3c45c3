package holi.io.bonjour.domain.model;

/**
 * One guide entry: its text in username and the page it opens in password.
 */
public class Credential {

    String username;
    String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
