package holi.io.bonjour.presentation.activity.connection;

/**
 * Header row of a group of services: the group's type (e.g. "music") and its shown name.
 */
public class ConnectionHeader extends ConnectionBase {

    private final String type;
    private final String name;

    public ConnectionHeader(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
