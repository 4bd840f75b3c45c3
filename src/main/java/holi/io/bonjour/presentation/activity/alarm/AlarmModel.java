/*
 * Parcelable alarm settings with defaults of "08:00", days 62 (the Monday to Friday bits), enabled
 * and repeat 1; the public constructor picks "Alarme" or "Alarm" by language.
 */
package holi.io.bonjour.presentation.activity.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import holi.io.bonjour.presentation.util.LanguageUtils;

public class AlarmModel implements Parcelable{

    String description = "";

    String title = "Alarm";

    String time = "08:00";

    int days = 62;

    boolean enabled = true;

    boolean vibrate;

    boolean snooze;

    String note;

    int repeat = 1;

    int icon = 0;

    public AlarmModel() {
        title = LanguageUtils.isFrench()? "Alarme" : "Alarm";
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later value.
     */
    private AlarmModel(Parcel in) {
        description = in.readString();
        title = in.readString();
        time = in.readString();
        days = in.readInt();

        // Booleans travel as ints: 1 reads back as true and any other value as false.
        enabled = in.readInt() == 1;
        vibrate = in.readInt() == 1;
        snooze = in.readInt() == 1;
        repeat = in.readInt();
        icon = in.readInt();
        note = in.readString();
    }

    /**
     * Returns true for every instance, whatever enabled holds.
     */
    public boolean isActive(){
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(time);
        dest.writeInt(days);

        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(vibrate ? 1 : 0);
        dest.writeInt(snooze ? 1 : 0);
        dest.writeInt(repeat);
        dest.writeInt(icon);
        dest.writeString(note);
    }

    public static final Creator<AlarmModel> CREATOR = new Creator<AlarmModel>() {
        @Override
        public AlarmModel createFromParcel(Parcel in) {
            return new AlarmModel(in);
        }

        @Override
        public AlarmModel[] newArray(int size) {
            return new AlarmModel[size];
        }
    };
}
