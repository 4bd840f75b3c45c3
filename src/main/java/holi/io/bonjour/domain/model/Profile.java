/*
 * Carries the user's profile between screens as a Parcelable and exposes some fields under a
 * second set of names for the edit screen. writeToParcel and the Parcel constructor must list the
 * fields in the same order, because a Parcel stores values without names.
 */
package holi.io.bonjour.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import holi.io.bonjour.presentation.http.entity.device.DeviceRegisterRequest;

/**
 * The user's profile. ProfileEntityMapper pairs nickname with the entity's email, avatarUrl with
 * birthday, deviceRegisterRequest with device, country with geo_home, phone with geo_work, bio with
 * prepare_time, email with registered, city with timezone, address with user_firstname, birthday
 * with user_lastname, tags with working_days and age with transportation. The edit screen reads
 * some of them under the names of what they hold (getFirstName, getBirthdate, ...).
 */
public class Profile implements Parcelable {

    String nickname;
    String avatarUrl;
    DeviceRegisterRequest deviceRegisterRequest;
    String gender;
    String country;
    String phone;
    String bio;
    String email;
    String city;
    String address;
    String birthday;
    /**
     * Written with writeIntArray and read with createIntArray, so a null array comes back as null
     * and an empty one comes back empty.
     */
    int[] tags;
    int age;

    public Profile() {
    }

    /**
     * Reads back in the order writeToParcel wrote. deviceRegisterRequest is not parcelled, so it is
     * null in the copy.
     */
    protected Profile(Parcel in) {
        // Reading in any other order puts values in the wrong fields: nickname is written first
        // and avatarUrl second, so reading avatarUrl first would give it the nickname.
        nickname = in.readString();
        avatarUrl = in.readString();
        gender = in.readString();
        country = in.readString();
        phone = in.readString();
        bio = in.readString();
        email = in.readString();
        city = in.readString();
        address = in.readString();
        birthday = in.readString();
        tags = in.createIntArray();
        age = in.readInt();
    }

    /**
     * Android rebuilds a Profile from a Parcel through this public static field, which must be
     * named CREATOR.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            // The new array holds nulls until it is filled.
            return new Profile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position, or
        // every value read after it lands in the wrong field.
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeString(gender);
        dest.writeString(country);
        dest.writeString(phone);
        dest.writeString(bio);
        dest.writeString(email);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(birthday);
        dest.writeIntArray(tags);
        dest.writeInt(age);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public DeviceRegisterRequest getDeviceRegisterRequest() {
        return deviceRegisterRequest;
    }

    public void setDeviceRegisterRequest(DeviceRegisterRequest deviceRegisterRequest) {
        this.deviceRegisterRequest = deviceRegisterRequest;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int[] getTags() {
        return tags;
    }

    public void setTags(int[] tags) {
        this.tags = tags;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    // The names ProfileModificationActivity reads the same fields by.

    public String getFirstName() {
        // These methods hold no values of their own. getFirstName reads address and getLastName
        // reads birthday, so setAddress("x") makes getFirstName return "x".
        return address;
    }

    public String getLastName() {
        return birthday;
    }

    public String getBirthdate() {
        return avatarUrl;
    }

    /**
     * Writes avatarUrl, so after setBirthdate("x"), getAvatarUrl() returns "x".
     */
    public void setBirthdate(String birthdate) {
        this.avatarUrl = birthdate;
    }

    public String getPreparation() {
        return bio;
    }

    public void setPreparation(String preparation) {
        this.bio = preparation;
    }

    /**
     * Returns the tags array itself, not a copy.
     */
    public int[] getDays() {
        return tags;
    }

    /**
     * After setAge(2), getTransport() returns 2.
     */
    public int getTransport() {
        return age;
    }
}
