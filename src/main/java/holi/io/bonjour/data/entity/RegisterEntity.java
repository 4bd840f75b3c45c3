package holi.io.bonjour.data.entity;

/**
 * Body of the register request: the login fields plus the user's names.
 */
public class RegisterEntity extends LoginEntity {

  String firstname;
  String lastname;

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }
}
