package holi.io.bonjour.domain.model;

/**
 * What the clock understood in a conversation entry: IntentEntityMapper fills token from the
 * speech and refreshToken from the action.
 */
public class Session {

    String token;
    String refreshToken;

    public void setToken(String token) {
        this.token = token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * The speech, under the name MessageMapper reads it as the text of the message.
     */
    public String getText() {
        return token;
    }
}
