/*
 * Keeps one alarm's settings and moves them across Android components through a Parcel. Several
 * accessor names share one field, so a write through any of them is seen through all of them.
 * getVolume, setVolume, getDays, setDays, setDaysBitmask and AlarmModel(int) all use volume.
 * getRepeatCount, getRepeat and getRecurring return repeatCount, isActive and isEnabled return
 * enabled, and getIconIndex and getSoundIndex return audioType.
 */
package holi.io.bonjour.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import holi.io.bonjour.presentation.util.LanguageUtils;

/**
 * Alarm settings passed between components as a Parcelable. The field defaults are 08:00, Monday
 * to Friday, enabled, repeating and no snooze.
 */
public class AlarmModel implements Parcelable {

    String name = "";
    /**
     * The alarm's title (getTitle/setTitle).
     */
    String label = "Alarm";
    String time = "08:00";
    /**
     * Private, unlike the other fields, so it is reached only through setNote and getNote; it is
     * parceled right after ringtone.
     */
    private String note = "";
    /**
     * The days mask (getDays/setDays): Sunday = 1, Monday = 2 ... Saturday = 64; 62 is Monday to
     * Friday.
     */
    int volume = 62;
    boolean enabled = true;
    /**
     * The good-weather condition (isVibrate, isSunny; AlarmConverter's setGood).
     */
    boolean vibrate;
    boolean silent;
    /**
     * 1 for an alarm that repeats every week, 0 for a single one (getRepeat, getRecurring).
     */
    int repeatCount = 1;
    /**
     * Starts at 0; any int is stored, with no range check.
     */
    int snoozeMinutes = 0;
    /**
     * Null until set; writeString and readString carry a null through the parcel unchanged.
     */
    String ringtone;
    /**
     * Server-side fields, filled by AlarmConverter. audioType is 0-7 for the built-in sounds, 8
     * Deezer, 9 Spotify, 10/11 web radio. For a song, musicKey is its title and musicType (Spotify
     * only) its id.
     */
    String id;
    int audioType;
    String musicKey;
    String musicType;

    /**
     * Replaces the "Alarm" field default with "Alarme" when LanguageUtils.isFrench() is true;
     * every other field keeps its initializer.
     */
    public AlarmModel() {

        label = LanguageUtils.isFrench() ? "Alarme" : "Alarm";
    }

    /**
     * Does not run the no-argument constructor, so label stays "Alarm" whatever the language; only
     * volume differs from the defaults.
     */
    public AlarmModel(final int volume) {
        this.volume = volume;
    }

    /**
     * Overwrites all fifteen fields, reading them in the order writeToParcel writes them; a read
     * at a different position would put one field's value into another. The label comes back as
     * written, with no new language check.
     */
    private AlarmModel(Parcel in) {

        name = in.readString();
        label = in.readString();
        time = in.readString();
        volume = in.readInt();
        // Flags travel as ints; only 1 gives true, so any other value reads as false.
        enabled = in.readInt() == 1;
        vibrate = in.readInt() == 1;
        silent = in.readInt() == 1;
        repeatCount = in.readInt();
        snoozeMinutes = in.readInt();
        ringtone = in.readString();
        note = in.readString();
        id = in.readString();
        audioType = in.readInt();
        musicKey = in.readString();
        musicType = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(final boolean silent) {
        this.silent = silent;
    }

    public int getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public void setSnoozeMinutes(final int snoozeMinutes) {
        this.snoozeMinutes = snoozeMinutes;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isActive() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the same order the Parcel constructor reads it; a new field needs a
     * matching read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(time);
        dest.writeInt(volume);
        // isActive() returns enabled, so this writes the enabled flag.
        dest.writeInt(isActive() ? 1 : 0);
        dest.writeInt(vibrate ? 1 : 0);
        dest.writeInt(silent ? 1 : 0);
        dest.writeInt(repeatCount);
        dest.writeInt(snoozeMinutes);
        dest.writeString(ringtone);
        dest.writeString(note);
        dest.writeString(id);
        dest.writeInt(audioType);
        dest.writeString(musicKey);
        dest.writeString(musicType);
    }

    /**
     * Android looks this Creator up by its field name; createFromParcel and newArray only delegate
     * to parseParcel and newParcelArray.
     */
    public static final Creator<AlarmModel> CREATOR = new Creator<AlarmModel>() {

        public AlarmModel createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        public AlarmModel[] newArray(int size) {
            return newParcelArray(size);
        }

        public AlarmModel parseParcel(Parcel in) {
            return new AlarmModel(in);
        }

        public AlarmModel[] newParcelArray(int size) {
            return new AlarmModel[size];
        }
    };

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return label;
    }

    public void setTitle(String title) {
        this.label = title;
    }

    /**
     * Returns volume, so for new AlarmModel() both getDays() and getVolume() give 62.
     */
    public int getDays() {
        return volume;
    }

    public void setDays(int days) {
        this.volume = days;
    }

    /**
     * Same effect as setDays and setVolume: it replaces volume.
     */
    public void setDaysBitmask(int days) {
        this.volume = days;
    }

    /**
     * 1 for a recurring alarm, 0 for a single one.
     */
    public int getRecurring() {
        return repeatCount;
    }

    public void setRecurring(int recurring) {
        this.repeatCount = recurring;
    }

    /**
     * setRepeat, setRecurring and setRepeatCount all replace repeatCount, and none of them checks
     * that it stays 0 or 1.
     */
    public int getRepeat() {
        return repeatCount;
    }

    public void setRepeat(int repeat) {
        this.repeatCount = repeat;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    /**
     * Writes vibrate, which isVibrate and isSunny both return; setSunny does the same.
     */
    public void setGood(boolean good) {
        this.vibrate = good;
    }

    public boolean isSunny() {
        return vibrate;
    }

    public void setSunny(boolean sunny) {
        this.vibrate = sunny;
    }

    /**
     * The sound's index in the icon list of AlarmDays: the audio type.
     */
    public int getIconIndex() {
        return audioType;
    }

    /**
     * Returns audioType, the same value as getIconIndex.
     */
    public int getSoundIndex() {
        return audioType;
    }

    /**
     * The chosen Spotify song's id.
     */
    public String getSoundId() {
        return musicType;
    }

    /**
     * The chosen song's title.
     */
    public String getSoundUri() {
        return musicKey;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setMusicKey(String musicKey) {
        this.musicKey = musicKey;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }
}
