package holi.io.bonjour.data.entity;

/**
 * A device, as sent in the device requests and as the registration reply returns it. Same fields
 * as BonjourEntity, less those the client never uses.
 */
public class DeviceEntity {

  String id;
  String name;
  String registered;
  String wifi;
  boolean online;
  String firmware;
  String measurement;
  int clock;
  int luminosity;
  String language;
  String mac;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRegistered(String registered) {
    this.registered = registered;
  }

  public void setWifi(String wifi) {
    this.wifi = wifi;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  public void setFirmware(String firmware) {
    this.firmware = firmware;
  }

  public void setMeasurement(String measurement) {
    this.measurement = measurement;
  }

  public void setClock(int clock) {
    this.clock = clock;
  }

  public void setLuminosity(int luminosity) {
    this.luminosity = luminosity;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }
}
