package holi.io.bonjour.domain.model;

/**
 * Web radio metadata: the image URL in id, the station name in version and the type in source.
 */
public class ServiceMeta {

    String id;
    String version;
    String source;

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
