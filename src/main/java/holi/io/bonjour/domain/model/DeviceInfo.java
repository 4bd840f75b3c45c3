package holi.io.bonjour.domain.model;

/**
 * A clock's settings to send. DeviceEntityMapper sends version as the name, serial as firmware,
 * port as clock, deviceId as id, model as mac, name as language, timeout as luminosity, ip as
 * registered, mac as wifi and location as measurement.
 */
public class DeviceInfo {

    String version;
    String serial;
    int port;
    String deviceId;
    String model;
    String name;
    int timeout;
    boolean online;
    String ip;
    String mac;
    String location;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSerial() {
        return serial;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isOnline() {
        return online;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
