package holi.io.bonjour.data.entity;

/**
 * Base of the server's replies. Every reply carries success and error; the scan replies also
 * carry push. The flags are primitives, so a reply that leaves them out reads as false.
 */
public class ResponseEntity {

  boolean success;
  String error;
  boolean push;

  public boolean isSuccess() {
    return success;
  }

  public String getError() {
    return error;
  }

  public boolean isPush() {
    return push;
  }
}
