/*
 * Plain holder of eight text fields and a selected flag that can travel between screens inside an
 * Android Parcel. writeToParcel writes the fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods must always
 * change together.
 */
package holi.io.bonjour.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Hue light and whether the user has chosen it.
 */
public class LightModel implements Parcelable {

    String id;
    String lightID;
    String model;
    String type;
    String name;
    String version;
    String room;
    String groupId;
    boolean selected;

    public LightModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the eight strings, then one byte for
     * selected. Adding or moving a field on one side only would shift every later value.
     */
    protected LightModel(Parcel in) {
        id = in.readString();
        lightID = in.readString();
        model = in.readString();
        type = in.readString();
        name = in.readString();
        version = in.readString();
        room = in.readString();
        groupId = in.readString();
        // Any non-zero byte counts as selected, although writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them,
     * whose slots start out null.
     */
    public static final Creator<LightModel> CREATOR = new Creator<LightModel>() {
        public LightModel createFromParcel(Parcel in) {
            return new LightModel(in);
        }

        public LightModel[] newArray(int size) {
            return new LightModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getLightID() {
        return lightID;
    }

    public void setLightID(final String lightID) {
        this.lightID = lightID;
    }

    public String getModel() {
        return model;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(final String room) {
        this.room = room;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lightID);
        dest.writeString(model);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(version);
        dest.writeString(room);
        dest.writeString(groupId);
        // The boolean goes out as one byte: true as 1, false as 0.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
