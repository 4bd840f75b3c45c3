package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * The next alarm, or null when there is none, its music services and the morning flag in active.
 */
public class AlarmState {

    Alarm alarm;
    List<Permissions> schedules;
    boolean active;

    public Alarm getAlarm() {
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    public List<Permissions> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Permissions> schedules) {
        this.schedules = schedules;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
