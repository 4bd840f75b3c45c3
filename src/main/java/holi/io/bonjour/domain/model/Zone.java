package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * One Hue room. RoomEntityMapper fills color from the room's id, devices from its lights, id
 * from its model and name from its type.
 */
public class Zone {

    String color;
    List<String> devices;
    String id;
    String name;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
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

    /**
     * The room's type, which RoomEntityMapper keeps in name; RoomMapper reads it under this name.
     */
    public String getType() {
        return name;
    }
}
