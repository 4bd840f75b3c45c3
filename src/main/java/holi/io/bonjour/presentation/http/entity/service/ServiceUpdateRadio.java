package holi.io.bonjour.presentation.http.entity.service;

/**
 * Request body that makes a radio station the service's default: the getters give the JSON keys
 * id, type, uri, asDefault (1 or 0) and metadata.
 */
public class ServiceUpdateRadio {

    String id;
    String type;
    String uri;
    int asDefault;
    ServiceRadioMetaData metadata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getAsDefault() {
        return asDefault;
    }

    public void setAsDefault(int asDefault) {
        this.asDefault = asDefault;
    }

    public ServiceRadioMetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(ServiceRadioMetaData metadata) {
        this.metadata = metadata;
    }
}
