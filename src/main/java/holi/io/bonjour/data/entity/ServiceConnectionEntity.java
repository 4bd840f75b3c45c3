package holi.io.bonjour.data.entity;

/**
 * Body of the service update and delete requests. asDefault is 1 or 0; metadata is the
 * service's own kind (Hue, sleep companion or Nest) and can stay null.
 */
public class ServiceConnectionEntity {

  String id;
  int asDefault;
  ServiceMetaDataEntity metadata;

  public void setId(String id) {
    this.id = id;
  }

  public void setAsDefault(int asDefault) {
    this.asDefault = asDefault;
  }

  public void setMetadata(ServiceMetaDataEntity metadata) {
    this.metadata = metadata;
  }
}
