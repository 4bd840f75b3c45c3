/*
 * Carries an AlarmEntity, a list of ServiceMusicEntity items, an int count and a morning flag,
 * alongside whatever ResponseEntity holds. Every field is set and read through plain accessors
 * with no checks, so any of them may be null, 0 or false until assigned.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class AlarmNextEntity extends ResponseEntity {

  AlarmEntity alarm;
  List<ServiceMusicEntity> services;
  int count;
  boolean morning;

  public AlarmEntity getAlarm() {
    return alarm;
  }

  public void setAlarm(AlarmEntity alarm) {
    this.alarm = alarm;
  }

  public List<ServiceMusicEntity> getServices() {
    return services;
  }

  public void setServices(List<ServiceMusicEntity> services) {
    this.services = services;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public boolean isMorning() {
    return morning;
  }

  public void setMorning(boolean morning) {
    this.morning = morning;
  }
}
