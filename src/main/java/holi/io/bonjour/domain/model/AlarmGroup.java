package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * A sleep companion service: its id in name and its bulbs in items.
 */
public class AlarmGroup {

    String name;
    List<CompanionModel> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CompanionModel> getItems() {
        return items;
    }

    public void setItems(List<CompanionModel> items) {
        this.items = items;
    }
}
