/*
 * Parcelable record of one service connection: its names, connected and default flags, host,
 * endpoint, token and secret. Only the first seven fields travel through a Parcel. secret is not
 * written, so a rebuilt object has secret "" from its initializer.
 */
package holi.io.bonjour.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionServiceModel implements Parcelable {

    String serviceName = "";
    String serviceType = "";
    boolean connected;
    boolean defaultService;
    String host;
    String endpoint;
    String token = "";
    String secret = "";

    public ConnectionServiceModel() {
    }

    /**
     * Reads in the order writeToParcel writes, so both methods must change together; booleans come
     * back true only for 1.
     */
    public ConnectionServiceModel(Parcel in) {

        serviceName = in.readString();
        serviceType = in.readString();
        connected = in.readInt() == 1;
        defaultService = in.readInt() == 1;
        host = in.readString();
        endpoint = in.readString();
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(serviceName);
        dest.writeString(serviceType);
        dest.writeInt(connected ? 1 : 0);
        dest.writeInt(defaultService ? 1 : 0);
        dest.writeString(host);
        dest.writeString(endpoint);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this Creator by its field name; both methods delegate to the helper methods
     * below.
     */
    public static final Creator<ConnectionServiceModel> CREATOR = new Creator<ConnectionServiceModel>() {

        public ConnectionServiceModel createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        public ConnectionServiceModel[] newArray(int size) {
            return newParcelArray(size);
        }

        public ConnectionServiceModel parseParcel(Parcel in) {
            return new ConnectionServiceModel(in);
        }

        public ConnectionServiceModel[] newParcelArray(int size) {
            return new ConnectionServiceModel[size];
        }
    };

}
