/*
 * Models one device record read from JSON: Jackson fills the package-private fields through the
 * public setters and skips unknown keys. checkField then passes seven of the string fields through
 * StringUtils2.normalize and writes the results back into this instance. Primitive fields stay 0
 * or false when their key is absent from the JSON. toString prints every field except voice_state.
 */
package holi.io.bonjour.presentation.http.entity.bonjour;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.util.StringUtils2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Bonjour {
    String  id;
    String  name;
    String  registered;
    String  wifi;
    boolean online;
    boolean updatable;
    String  firmware;
    String  software;
    String  measurement;
    /**
     * Stays 0 when the JSON has no clock key, because the field is a primitive int; luminosity
     * behaves the same way.
     */
    int     clock;
    int     luminosity;
    String  language;
    boolean biometry;
    String  mac;
    /**
     * The getter and setter keep the underscore, so Jackson binds this field to a key spelled
     * voice_state.
     */
    boolean voice_state;

    /**
     * Mutates this instance in place. id, name, registered, wifi, firmware, language and mac are
     * replaced by the value that normalize returns. software and measurement keep whatever value
     * was set, and the primitive fields are not touched.
     */
    public void checkField() {
        id = StringUtils2.normalize(id);
        name = StringUtils2.normalize(name);
        registered = StringUtils2.normalize(registered);
        wifi = StringUtils2.normalize(wifi);
        firmware = StringUtils2.normalize(firmware);
        language = StringUtils2.normalize(language);
        mac = StringUtils2.normalize(mac);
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

    public boolean isVoice_state() {
        return voice_state;
    }

    public void setVoice_state(boolean voice_state) {
        this.voice_state = voice_state;
    }

    /**
     * String fields are wrapped in single quotes, so a null field prints as 'null' and can be told
     * apart from other values. Changing a field here does not affect JSON binding.
     */
    @Override
    public String toString() {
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
