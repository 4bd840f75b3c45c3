package holi.io.bonjour.presentation.http.entity.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One titled group of services ("music", "light", ...), as listed in a services reply. Each
 * section becomes a header followed by its items (ConnectionConverter.getServices).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceSection {

    String type;
    String title;
    List<ServiceModel> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ServiceModel> getContent() {
        return content;
    }

    public void setContent(List<ServiceModel> content) {
        this.content = content;
    }
}
