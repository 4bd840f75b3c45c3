/*
 * Describes one service as the server sends it, and also passes it between Android components as a
 * Parcelable. Jackson fills it through its setters, skips unknown properties and leaves devices
 * out because of @JsonIgnore. The Parcel path carries only type, id, the connect and default
 * flags, both image strings, text and light_simulator. A rebuilt object therefore has configable
 * false, service "" and lights, devices and metadata null.
 */
package holi.io.bonjour.presentation.http.entity.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.model.LightModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceModel implements Parcelable {

    String type = "";
    String id = "";
    /**
     * Read by isConnected and isIsconnect and written by setConnected and setIsconnect, so Jackson
     * accepts this one field under both the JSON names "connected" and "isconnect".
     */
    boolean isconnect;
    /**
     * Read by is_default and isIsdefault; setIsdefault is the only setter for it.
     */
    boolean isdefault;
    boolean configable;
    String active_image;
    String inactive_image;
    String text = "";
    String service = "";
    List<LightModel> lights;
    @JsonIgnore
    ServiceDevice devices;
    ServiceRadioMetaData metadata;
    boolean light_simulator;

    /**
     * Must read in exactly the order writeToParcel writes; a read at the wrong position would put
     * a value into another field of the same type.
     */
    public ServiceModel(Parcel in) {

        type = in.readString();
        id = in.readString();
        // Booleans travel as ints, and only 1 gives true.
        isconnect = in.readInt() == 1;
        isdefault = in.readInt() == 1;
        active_image = in.readString();
        inactive_image = in.readString();
        text = in.readString();
        light_simulator = in.readInt() == 1;
    }

    public ServiceModel() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isConnected() {
        return isconnect;
    }

    public void setConnected(boolean isconnect) {
        this.isconnect = isconnect;
    }

    public String getActive_image() {
        return active_image;
    }

    public void setActive_image(String active_image) {
        this.active_image = active_image;
    }

    public String getInactive_image() {
        return inactive_image;
    }

    public void setInactive_image(String inactive_image) {
        this.inactive_image = inactive_image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean is_default() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(type);
        dest.writeString(id);
        dest.writeInt(isconnect ? 1 : 0);
        dest.writeInt(isdefault ? 1 : 0);
        dest.writeString(active_image);
        dest.writeString(inactive_image);
        dest.writeString(text);
        dest.writeInt(light_simulator ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this Creator by its field name to rebuild ServiceModel objects and arrays from
     * a Parcel.
     */
    public static final Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel in) {
            return new ServiceModel(in);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };

    public boolean isIsconnect() {
        return isconnect;
    }

    public void setIsconnect(boolean isconnect) {
        this.isconnect = isconnect;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public boolean isConfigable() {
        return configable;
    }

    public void setConfigable(boolean configable) {
        this.configable = configable;
    }

    public ServiceRadioMetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(ServiceRadioMetaData metadata) {
        this.metadata = metadata;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public List<LightModel> getLights() {
        return lights;
    }

    public void setLights(List<LightModel> lights) {
        this.lights = lights;
    }

    public ServiceDevice getDevices() {
        return devices;
    }

    public void setDevices(ServiceDevice devices) {
        this.devices = devices;
    }

    public boolean isLight_simulator() {
        return light_simulator;
    }

    public void setLight_simulator(boolean light_simulator) {
        this.light_simulator = light_simulator;
    }
}
