package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * One help entry: its title in name, its image path in id and its lines of text in members.
 */
public class ContactGroup {

    String name;
    String id;
    List<String> members;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }
}
