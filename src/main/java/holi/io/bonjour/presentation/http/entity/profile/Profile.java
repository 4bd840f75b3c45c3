/*
 * Holds a user profile that Jackson fills from JSON through its setters and that Android can pass
 * between components as a Parcelable. writeToParcel and the private Parcel constructor must write
 * and read the same fields in the same order. checkField normalizes nine string fields and turns
 * working_days into a sorted array that is never null.
 */
package holi.io.bonjour.presentation.http.entity.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.device.DeviceRegisterRequest;
import holi.io.bonjour.presentation.util.StringUtils2;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Profile implements Parcelable {
    String              email;
    String              registered;
    String              geo_work;
    String              geo_home;
    String              timezone;
    String user_firstname;
    String user_lastname;
    String              gender;
    String              birthday;
    int transportation;
    /**
     * May be null straight from JSON; checkField replaces null with an empty array and then sorts
     * it.
     */
    int[]               working_days;
    String              prepare_time;
    DeviceRegisterRequest device;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegistered() {
        return registered;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    public String getGeo_work() {
        return geo_work;
    }

    public void setGeo_work(String geo_work) {
        this.geo_work = geo_work;
    }

    public String getGeo_home() {
        return geo_home;
    }

    public void setGeo_home(String geo_home) {
        this.geo_home = geo_home;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUser_firstname() {
        return user_firstname;
    }

    public void setUser_firstname(String user_firstname) {
        this.user_firstname = user_firstname;
    }

    public String getUser_lastname() {
        return user_lastname;
    }

    public void setUser_lastname(String user_lastname) {
        this.user_lastname = user_lastname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getTransportation() {
        return transportation;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    public int[] getWorking_days() {
        return working_days;
    }

    public void setWorking_days(int[] working_days) {
        this.working_days = working_days;
    }

    public String getPrepare_time() {
        return prepare_time;
    }

    public void setPrepare_time(String prepare_time) {
        this.prepare_time = prepare_time;
    }

    public DeviceRegisterRequest getDevice() {
        return device;
    }

    public void setDevice(DeviceRegisterRequest device) {
        this.device = device;
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel layout that Profile(Parcel) reads back. Adding or
     * reordering a field needs the same change there, or every later read picks up the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(registered);
        dest.writeString(geo_work);
        dest.writeString(geo_home);
        dest.writeString(timezone);
        dest.writeString(user_firstname);
        dest.writeString(user_lastname);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeInt(transportation);
        // A length is written first so the reader can size the array. For example, [2,4] writes 2
        // and then the array, while null or an empty array writes 0 and nothing more.
        int length = working_days != null ? working_days.length : 0;
        dest.writeInt(length);
        if (length > 0) {
            dest.writeIntArray(working_days);
        }
        dest.writeString(prepare_time);
    }

    public Profile() {}

    /**
     * Reads the values in exactly the order writeToParcel wrote them.
     */
    private Profile(Parcel in) {
        email = in.readString();
        registered = in.readString();
        geo_work = in.readString();
        geo_home = in.readString();
        timezone = in.readString();
        user_firstname = in.readString();
        user_lastname = in.readString();
        gender = in.readString();
        birthday = in.readString();
        transportation = in.readInt();
        int length = in.readInt();
        // When the stored length is 0 the array is left null, so an empty working_days comes back
        // as null. checkField turns it into an empty array again.
        if (length > 0) {
            working_days = new int[length];
            in.readIntArray(working_days);
        }
        prepare_time = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Profile objects;
     * createFromParcel delegates to the private constructor.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /**
     * Mutates fields in place; transportation, prepare_time and device are left unchanged.
     */
    public void checkField(){
        email = StringUtils2.normalize(email);
        registered = StringUtils2.normalize(registered);
        geo_work = StringUtils2.normalize(geo_work);
        geo_home = StringUtils2.normalize(geo_home);
        timezone = StringUtils2.normalize(timezone);
        user_firstname = StringUtils2.normalize(user_firstname);
        user_lastname = StringUtils2.normalize(user_lastname);
        gender = StringUtils2.normalize(gender);
        birthday = StringUtils2.normalize(birthday);
        working_days = working_days == null ? new int[0] : working_days;
        // Arrays.sort works in place, and the setter stores the caller's reference, so an array
        // passed to setWorking_days is reordered too. For example, {5,1,3} becomes {1,3,5}.
        Arrays.sort(working_days);
    }
}
