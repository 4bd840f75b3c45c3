package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * Body of the create and update alarm requests. time carries the timestamp in seconds, and
 * days is text in braces, for example "{1, 3}", unlike the int array of AlarmEntity.
 */
public class AlarmPostEntity {

  String id;
  long time;
  boolean enabled;
  boolean recurring;
  String title;
  String days;
  List<AlarmParameterEntity> parameter;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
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

  public List<AlarmParameterEntity> getParameter() {
    return parameter;
  }

  public void setParameter(List<AlarmParameterEntity> parameter) {
    this.parameter = parameter;
  }
}
