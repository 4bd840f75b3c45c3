/*
 * Parcelable description of a room: its name, type, group, icon and the ids of its lights. The
 * four strings and then the id list are written and read in the same order, so writeToParcel and
 * the Parcel constructor must change together.
 */
package holi.io.bonjour.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomModel implements Parcelable {

    String name;
    String type;
    String group;
    String icon;
    List<String> lightIds;

    public RoomModel() {
        super();
    }

    protected RoomModel(Parcel in) {

        name = in.readString();
        type = in.readString();
        group = in.readString();
        icon = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        lightIds = in.createStringArrayList();
    }

    /**
     * Android finds this Creator by its field name; createFromParcel and newArray delegate to
     * parseParcel and newParcelArray.
     */
    public static final Creator<RoomModel> CREATOR = new Creator<RoomModel>() {

        public RoomModel createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        public RoomModel[] newArray(int size) {
            return newParcelArray(size);
        }

        public RoomModel parseParcel(Parcel in) {
            return new RoomModel(in);
        }

        public RoomModel[] newParcelArray(int size) {
            return new RoomModel[size];
        }
    };

    public void setName(final String name) {
        this.name = name;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setGroup(final String group) {
        this.group = group;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setLightIds(final List<String> lightIds) {
        this.lightIds = lightIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(group);
        dest.writeString(icon);
        // Writes the ids as a string list, which matches createStringArrayList in the Parcel
        // constructor.
        dest.writeStringList(lightIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
