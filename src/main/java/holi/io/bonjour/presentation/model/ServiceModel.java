/*
 * Parcelable record of one connectable service for the presentation layer: its names, type,
 * connection and enabled flags, images, token, description and default flag. Objects built with
 * the no-argument constructor start with name, type, token, description and service as empty
 * strings, icon and image null and every flag false.
 */
package holi.io.bonjour.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceModel implements Parcelable {

    String name = "";
    String type = "";
    boolean connected;
    boolean enabled;
    String icon;
    String image;
    String token = "";
    String description = "";
    boolean defaultService;
    /**
     * Service name as ServiceConverter sets it ("deezer", "spotify", "radio", ...).
     */
    String service = "";

    public ServiceModel() {
    }

    /**
     * Reads name, type, connected, enabled, icon, image, token, defaultService and service in the
     * order writeToParcel writes them. description is not parceled and comes back as "".
     */
    public ServiceModel(Parcel in) {

        name = in.readString();
        type = in.readString();
        // Only 1 reads as true; any other int gives false.
        connected = in.readInt() == 1;
        enabled = in.readInt() == 1;
        icon = in.readString();
        image = in.readString();
        token = in.readString();
        defaultService = in.readInt() == 1;
        service = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild ServiceModel objects; createFromParcel and
     * newArray delegate to parseParcel and newParcelArray.
     */
    public static final Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {

        public ServiceModel createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        public ServiceModel[] newArray(int size) {
            return newParcelArray(size);
        }

        public ServiceModel parseParcel(Parcel in) {
            return new ServiceModel(in);
        }

        public ServiceModel[] newParcelArray(int size) {
            return new ServiceModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setConnected(final boolean connected) {
        this.connected = connected;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public String getService() {
        return service;
    }

    public void setService(final String service) {
        this.service = service;
    }

    /**
     * Writes nine fields in the order the Parcel constructor reads them, so an added field must go
     * at the same position in both or every later value shifts. Booleans are stored as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(connected ? 1 : 0);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeString(icon);
        dest.writeString(image);
        dest.writeString(token);
        dest.writeInt(defaultService ? 1 : 0);
        dest.writeString(service);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
