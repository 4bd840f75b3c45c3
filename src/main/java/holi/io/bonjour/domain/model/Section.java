package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * The Hue service: selected lights in first, all lights in second, rooms in third and the
 * service id in title.
 */
public class Section {

    List<Address2> first;
    List<Address2> second;
    List<Zone> third;
    String title;

    public List<Address2> getFirst() {
        return first;
    }

    public void setFirst(List<Address2> first) {
        this.first = first;
    }

    public List<Address2> getSecond() {
        return second;
    }

    public void setSecond(List<Address2> second) {
        this.second = second;
    }

    public List<Zone> getThird() {
        return third;
    }

    public void setThird(List<Zone> third) {
        this.third = third;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
