/*
 * Extends ProfileEntity with working_days held as a single String, rather than the int array that
 * ProfileEntityGet uses.
 */
package holi.io.bonjour.data.entity;

public class ProfileEntityPost extends ProfileEntity {

  String working_days;

  public String getWorking_days() {
    return working_days;
  }

  public void setWorking_days(String working_days) {
    this.working_days = working_days;
  }
}
