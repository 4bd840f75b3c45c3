/*
 * Holds nine independent on/off flags, one per named service, and each is false until set. The
 * getters and setters are plain field access, so any combination of flags can be true at the same
 * time. Getter names use the is prefix with the field name as it stands, for example
 * isGoogle_calendar for google_calendar.
 */
package holi.io.bonjour.data.entity;

public class ServiceEntity {

  boolean deezer;
  boolean google_calendar;
  boolean nest;
  boolean spotify;
  boolean radio;
  boolean radio_news;
  boolean philips_hue;
  boolean fitbit;
  /**
   * ConnectionGetEntity also has a light_simulator flag. The two objects are not linked, so
   * setting the flag on one leaves the other unchanged.
   */
  boolean light_simulator;

  public boolean isDeezer() {
    return deezer;
  }

  public void setDeezer(boolean deezer) {
    this.deezer = deezer;
  }

  public boolean isGoogle_calendar() {
    return google_calendar;
  }

  public void setGoogle_calendar(boolean google_calendar) {
    this.google_calendar = google_calendar;
  }

  public boolean isNest() {
    return nest;
  }

  public void setNest(boolean nest) {
    this.nest = nest;
  }

  public boolean isSpotify() {
    return spotify;
  }

  public void setSpotify(boolean spotify) {
    this.spotify = spotify;
  }

  public boolean isPhilips_hue() {
    return philips_hue;
  }

  public void setPhilips_hue(boolean philips_hue) {
    this.philips_hue = philips_hue;
  }

  public boolean isFitbit() {
    return fitbit;
  }

  public void setFitbit(boolean fitbit) {
    this.fitbit = fitbit;
  }

  public boolean isRadio_news() {
    return radio_news;
  }

  public void setRadio_news(boolean radio_news) {
    this.radio_news = radio_news;
  }

  public boolean isRadio() {
    return radio;
  }

  public void setRadio(boolean radio) {
    this.radio = radio;
  }

  public boolean isLight_simulator() {
    return light_simulator;
  }

  public void setLight_simulator(boolean light_simulator) {
    this.light_simulator = light_simulator;
  }
}
