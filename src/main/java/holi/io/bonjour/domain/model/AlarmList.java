package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * The user's alarms and, in rules, one entry per service flag set.
 */
public class AlarmList {

    List<Alarm> alarms;
    List<NotificationSettings> rules;

    public List<Alarm> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<Alarm> alarms) {
        this.alarms = alarms;
    }

    public List<NotificationSettings> getRules() {
        return rules;
    }

    public void setRules(List<NotificationSettings> rules) {
        this.rules = rules;
    }
}
