package holi.io.bonjour.domain.model;

/**
 * The service flags of one alarm list entry. ServiceEntityMapper fills push from light_simulator,
 * sound from deezer, banner from fitbit, vibration from google_calendar, led from nest, sms from
 * philips_hue, email from spotify, badge from radio and lockScreen from radio_news.
 */
public class NotificationSettings {

    boolean push;
    boolean sound;
    boolean banner;
    boolean vibration;
    boolean led;
    boolean sms;
    boolean email;
    boolean badge;
    boolean lockScreen;

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public void setLed(boolean led) {
        this.led = led;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isBadge() {
        return badge;
    }

    public void setBadge(boolean badge) {
        this.badge = badge;
    }

    public boolean isLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
    }
}
