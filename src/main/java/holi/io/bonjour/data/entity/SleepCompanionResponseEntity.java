/*
 * Carries two lists of SleepCompanionEntity, bulbs and selected, plus a service string, alongside
 * the ResponseEntity fields. The two lists are separate references, and nothing in this class
 * keeps selected a subset of bulbs.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class SleepCompanionResponseEntity extends ResponseEntity {

  List<SleepCompanionEntity> bulbs;
  List<SleepCompanionEntity> selected;
  String service;


  public List<SleepCompanionEntity> getBulbs() {
    return bulbs;
  }

  public void setBulbs(List<SleepCompanionEntity> bulbs) {
    this.bulbs = bulbs;
  }

  public List<SleepCompanionEntity> getSelected() {
    return selected;
  }

  public void setSelected(List<SleepCompanionEntity> selected) {
    this.selected = selected;
  }

  public String getService() {
    return service;
  }

  public void setService(String service) {
    this.service = service;
  }
}
