/*
 * Extends ProfileEntity with working_days held as an int array, whereas ProfileEntityPost stores
 * the same name as a String.
 */
package holi.io.bonjour.data.entity;

public class ProfileEntityGet extends ProfileEntity {

  int[] working_days;

  public int[] getWorking_days() {
    return working_days;
  }

  public void setWorking_days(int[] working_days) {
    this.working_days = working_days;
  }
}
