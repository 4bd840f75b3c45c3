/*
 * Mutable base with a getter and setter for each field and no logic; the setters store values as
 * given, with no parsing or checks.
 */
package holi.io.bonjour.data.entity;

import holi.io.bonjour.presentation.http.entity.device.DeviceRegisterRequest;

/**
 * Fields shared by the read and write forms of the profile. working_days is in the subclasses,
 * because its type differs between them.
 */
public class ProfileEntity {

  String email;
  String birthday;
  /**
   * Typed by a presentation-layer request class, so this data entity depends on that package.
   */
  DeviceRegisterRequest device;
  String gender;
  String geo_home;
  String geo_work;
  /**
   * Kept as text, like birthday and registered; nothing here parses or checks their format.
   */
  String prepare_time;
  String registered;
  String timezone;
  String user_firstname;
  String user_lastname;
  /**
   * The only primitive field: left unset it reads as 0, while every String field stays null.
   */
  int transportation;

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public DeviceRegisterRequest getDevice() {
    return device;
  }

  public void setDevice(DeviceRegisterRequest device) {
    this.device = device;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getGeo_home() {
    return geo_home;
  }

  public void setGeo_home(String geo_home) {
    this.geo_home = geo_home;
  }

  public String getGeo_work() {
    return geo_work;
  }

  public void setGeo_work(String geo_work) {
    this.geo_work = geo_work;
  }

  public String getPrepare_time() {
    return prepare_time;
  }

  public void setPrepare_time(String prepare_time) {
    this.prepare_time = prepare_time;
  }

  public String getRegistered() {
    return registered;
  }

  public void setRegistered(String registered) {
    this.registered = registered;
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

  public int getTransportation() {
    return transportation;
  }

  public void setTransportation(int transportation) {
    this.transportation = transportation;
  }
}
