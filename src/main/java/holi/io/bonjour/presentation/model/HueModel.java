/*
 * Parcelable bundle of lights, light groups, rooms and a bridge id. writeToParcel writes the three
 * lists and then the string, and the Parcel constructor reads them back in that same order into
 * new ArrayLists. Objects built with the no-argument constructor start with all four fields null
 * until their setters run.
 */
package holi.io.bonjour.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HueModel implements Parcelable {

    List<LightModel> lights;
    List<LightModel> lightGroups;
    List<RoomModel> rooms;
    String bridgeId;

    public HueModel() {
        super();
    }

    protected HueModel(Parcel in) {

        lights = new ArrayList<>();
        lightGroups = new ArrayList<>();
        rooms = new ArrayList<>();

        // The class's own loader lets readList recreate the app's Parcelable list elements, which
        // the default system loader may not find.
        ClassLoader loader = getClass().getClassLoader();

        // Each readList fills the fresh list just created, and the three calls must keep the order
        // of the writeList calls in writeToParcel.
        in.readList(this.lights, loader);
        in.readList(this.lightGroups, loader);
        in.readList(this.rooms, loader);

        bridgeId = in.readString();
    }

    public static final Creator<HueModel> CREATOR = new Creator<HueModel>() {

        public HueModel createFromParcel(Parcel in) {
            return this.parseParcel(in);
        }

        public HueModel[] newArray(int size) {
            return this.newParcelArray(size);
        }

        public HueModel parseParcel(Parcel in) {
            return new HueModel(in);
        }

        public HueModel[] newParcelArray(int size) {
            return new HueModel[size];
        }
    };

    public List<LightModel> getLights() {
        return lights;
    }

    public void setLights(final List<LightModel> lights) {
        this.lights = lights;
    }

    public List<LightModel> getLightGroups() {
        return lightGroups;
    }

    public void setLightGroups(final List<LightModel> lightGroups) {
        this.lightGroups = lightGroups;
    }

    public void setRooms(final List<RoomModel> rooms) {
        this.rooms = rooms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeList stores each element together with its type, so every item must be a type
        // Parcel can write, such as a Parcelable.
        dest.writeList(lights);
        dest.writeList(lightGroups);
        dest.writeList(rooms);
        dest.writeString(bridgeId);
    }

    public String getBridgeId() {
        return bridgeId;
    }

    public void setBridgeId(final String bridgeId) {
        this.bridgeId = bridgeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
