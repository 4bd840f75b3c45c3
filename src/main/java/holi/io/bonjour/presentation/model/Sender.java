package holi.io.bonjour.presentation.model;

/**
 * Chat participant for chatkit. getId() returns the id and getName() the name, and both are null until set.
 */
public class Sender implements com.stfalcon.chatkit.commons.models.IUser {

    String id;
    String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
