/*
 * Mutable holder pairing a title and a long timestamp with a Session route; its getters and
 * setters copy values in and out without checks.
 */
package holi.io.bonjour.domain.model;

public class Item {

    long timestamp;
    String title;
    Session route;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRoute(Session route) {
        this.route = route;
    }

    public Session getRoute() {
        return route;
    }
}
