package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * An alarm as the server returns it. timestamp is in seconds and days is an array of day
 * numbers. The recurring getter is named getRecurring, not isRecurring.
 */
public class AlarmEntity {

  String id;
  long timestamp;
  boolean enabled;
  boolean recurring;
  String title;
  int[] days;
  List<AlarmParameterEntity> parameter;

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

  public boolean getRecurring() {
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

  public List<AlarmParameterEntity> getParameter() {
    return parameter;
  }

  public void setParameter(List<AlarmParameterEntity> parameter) {
    this.parameter = parameter;
  }
}
