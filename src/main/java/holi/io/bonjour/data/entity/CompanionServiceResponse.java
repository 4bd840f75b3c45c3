package holi.io.bonjour.data.entity;

import java.util.List;

/**
 * Built on the client from the sleep companion reply: the service id and its bulbs, with the
 * selected ones marked.
 */
public class CompanionServiceResponse {

  String service;
  List<SleepCompanionEntity> companions;

  public String getService() {
    return service;
  }

  public void setService(String service) {
    this.service = service;
  }

  public List<SleepCompanionEntity> getCompanions() {
    return companions;
  }

  public void setCompanions(List<SleepCompanionEntity> companions) {
    this.companions = companions;
  }
}
