package holi.io.bonjour.presentation.model;

/**
 * Chat participant for chatkit. a() returns the id and b() the name, and both are null until set.
 */
public class Sender implements com.stfalcon.chatkit.a.a.b_2 {

    String id;
    String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public String b() {
        return name;
    }
}
