/*
 * Builds a profile update request body from a domain-model Profile, flattening it into string and
 * int fields. Most values are copied straight from the domain getters. birthday is the one value
 * passed through DateUtils.formatIsoWithPattern with a fixed pattern. The integer tags are joined
 * into brace-wrapped text, so an empty array gives {}. The no-argument constructor leaves every
 * field null or 0 for the setters to fill.
 */
package holi.io.bonjour.presentation.http.entity.profile;

import holi.io.bonjour.presentation.util.DateUtils;

import java8.util.J8Arrays;
import java8.util.stream.Collectors;

public class ProfileUpdate{
    String email;
    String registered;
    String geo_work;
    String geo_home;
    String timezone;
    String user_lastname;
    String user_firstname;
    String gender;
    String birthday;
    int transportation;
    /**
     * Held as text here, not as an int array as in Profile; the mapping constructor builds it from
     * the domain tags.
     */
    String working_days;
    String prepare_time;


    /**
     * Leaves every String null and transportation 0.
     */
    public ProfileUpdate(){

    }

    /**
     * profile must be non-null, because its getters are called without any check.
     */
    public ProfileUpdate(holi.io.bonjour.domain.model.Profile profile){
        email = profile.getNickname();
        registered = profile.getEmail();
        geo_work = profile.getPhone();
        geo_home = profile.getCountry();
        timezone = profile.getCity();
        user_lastname = profile.getBirthday();
        user_firstname = profile.getAddress();
        gender = profile.getGender();
        // The pattern describes a date-time with year, month and day, a literal T, then hours,
        // minutes and seconds, with no zone or fraction.
        birthday = DateUtils.formatIsoWithPattern(profile.getAvatarUrl(),"yyyy-MM-dd'T'HH:mm:ss");
        transportation = profile.getAge();
        // Days are sent as a set literal, e.g. "{1,2,3}"
        working_days = J8Arrays.stream(profile.getTags()).mapToObj(i ->String.valueOf(i)).collect(Collectors.joining(",", "{", "}"));
        // Copied as is, with no normalization or formatting.
        prepare_time = profile.getBio();
    }


    public String getWorking_days() {
        return working_days;
    }

    public void setWorking_days(String working_days) {
        this.working_days = working_days;
    }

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



    public String getPrepare_time() {
        return prepare_time;
    }

    public void setPrepare_time(String prepare_time) {
        this.prepare_time = prepare_time;
    }
}
