/*
 * Wraps a ProfileEntityGet under the name data, alongside the ResponseEntity fields; it is null
 * until setData is called.
 */
package holi.io.bonjour.data.entity;

public class ProfileRequestEntity extends ResponseEntity {

  ProfileEntityGet data;

  public ProfileEntityGet getData() {
    return data;
  }

  public void setData(ProfileEntityGet data) {
    this.data = data;
  }
}
