package holi.io.bonjour.domain.model;

/**
 * One Nest device: its id in username, its long name in avatar, its name in token, its place in
 * region, its kind (camera, thermostat, smoke) in nickname and whether it is selected in verified.
 */
public class Account {

    String username;
    String avatar;
    String token;
    String region;
    String nickname;
    boolean verified;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
