/*
 * Holds the state of one device record as private fields, each with a getter and setter.
 * checkField normalises some of the string fields in place, and toString gives a readable one-line
 * summary. Setters do no validation, so numeric fields read 0 and booleans false until they are
 * assigned.
 */
package holi.io.bonjour.data.entity;

import holi.io.bonjour.presentation.util.StringUtils2;

public class BonjourEntity {

  private String id;

  private String name;

  private String registered;

  private String wifi;

  private boolean online;

  private boolean updatable;

  private String firmware;

  private String software;

  private String measurement;

  private int clock;

  private int luminosity;

  private String language;

  private boolean biometry;

  private String mac;

  private int voice_state;

  /**
   * Passes each of id, name, registered, wifi, firmware, language and mac through
   * StringUtils2.nullToEmpty and writes the result back into the same field. Software and
   * measurement are not passed through it, so code reading those two must still allow for null.
   * Call it after the fields are filled and before reading the normalised strings.
   */
  public void checkField() {
    id = StringUtils2.nullToEmpty(id);
    name = StringUtils2.nullToEmpty(name);
    registered = StringUtils2.nullToEmpty(registered);
    wifi = StringUtils2.nullToEmpty(wifi);
    firmware = StringUtils2.nullToEmpty(firmware);
    language = StringUtils2.nullToEmpty(language);
    mac = StringUtils2.nullToEmpty(mac);
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getRegistered() {
    return registered;
  }

  public void setRegistered(String registered) {
    this.registered = registered;
  }

  public String getWifi() {
    return wifi;
  }

  public void setWifi(String wifi) {
    this.wifi = wifi;
  }

  public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  public String getFirmware() {
    return firmware;
  }

  public void setFirmware(String firmware) {
    this.firmware = firmware;
  }

  public int getClock() {
    return clock;
  }

  public void setClock(int clock) {
    this.clock = clock;
  }

  public int getLuminosity() {
    return luminosity;
  }

  public void setLuminosity(int luminosity) {
    this.luminosity = luminosity;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public boolean isBiometry() {
    return biometry;
  }

  public void setBiometry(boolean biometry) {
    this.biometry = biometry;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public boolean isUpdatable() {
    return updatable;
  }

  public void setUpdatable(boolean updatable) {
    this.updatable = updatable;
  }

  public String getSoftware() {
    return software;
  }

  public void setSoftware(String software) {
    this.software = software;
  }

  public String getMeasurement() {
    return measurement;
  }

  public void setMeasurement(String measurement) {
    this.measurement = measurement;
  }

  /**
   * Despite the is prefix, this returns the stored int, which is 0 until setVoice_state is called.
   */
  public int isVoice_state() {
    return voice_state;
  }

  public void setVoice_state(int voice_state) {
    this.voice_state = voice_state;
  }

  /**
   * Lists every field except voice_state, with string values in quotes. Java concatenation prints
   * a null string as null, so an unset name appears as name='null'.
   */
  @Override public String toString() {
    return "Bonjour{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", registered='" + registered + '\'' +
        ", wifi='" + wifi + '\'' +
        ", online=" + online +
        ", updatable=" + updatable +
        ", firmware='" + firmware + '\'' +
        ", software='" + software + '\'' +
        ", measurement='" + measurement + '\'' +
        ", clock=" + clock +
        ", luminosity=" + luminosity +
        ", language='" + language + '\'' +
        ", biometry=" + biometry +
        ", mac='" + mac + '\'' +
        '}';
  }
}
