package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * An alarm to create or update. timestamp is in seconds; days is text in braces, for example
 * "{1, 3}"; time is the "HH:mm" the user picked, kept here but not sent.
 */
public class AlarmItem {

    String id;
    long timestamp;
    String time;
    boolean enabled;
    boolean recurring;
    String title;
    String days;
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

    public void setTime(String time) {
        this.time = time;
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

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public List<AlarmParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<AlarmParameter> parameters) {
        this.parameters = parameters;
    }
}
