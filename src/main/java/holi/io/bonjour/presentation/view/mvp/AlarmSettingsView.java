package holi.io.bonjour.presentation.view.mvp;

/**
 * The alarm edit screen as its presenter reads it: the alarm being edited (id, time, days, repeat,
 * name, weather condition), the chosen sound and the outcome messages.
 */
public interface AlarmSettingsView extends ActivityView {

    void showError(String errorMessage);

    void showSuccess(String successMessage);

    /**
     * The alarm's id, empty for a new alarm.
     */
    String getAlarmId();

    /**
     * "HH:mm".
     */
    String getTimeText();

    /**
     * The days mask, Sunday = 1 up to Saturday = 64.
     */
    int getRepeatDays();

    /**
     * Whether the alarm repeats every week.
     */
    boolean isRecurring();

    String getAlarmName();

    /**
     * Whether the alarm rings only in good weather.
     */
    boolean isSunny();

    /**
     * "music" or "webradio".
     */
    String getSoundSource();

    /**
     * "default" for a built-in sound, "spotify" or "deezer", empty for radio.
     */
    String getServiceType();

    /**
     * The built-in sound's name ("sound_1" ...) or the chosen song's Spotify or Deezer id.
     */
    String getSoundUri();

    /**
     * The chosen song's title, empty for other sounds.
     */
    String getSoundId();
}
