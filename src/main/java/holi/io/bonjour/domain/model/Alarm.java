/*
 * Holds one alarm read from the server, with plain getters and setters and no checks on any value.
 */
package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * An alarm as read from the server. timestamp is in seconds, and days holds day numbers with
 * Sunday as 0.
 */
public class Alarm {

    String id;
    long timestamp;
    boolean enabled;
    boolean recurring;
    String title;
    /**
     * getDays and setDays hand over this array itself, so changing the returned array also changes
     * the alarm.
     */
    int[] days;
    /**
     * The list is stored and returned as given, so it is null until setParameters is called.
     */
    List<AlarmParameter> parameters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int[] getDays() {
        return days;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public List<AlarmParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<AlarmParameter> parameters) {
        this.parameters = parameters;
    }
}
