package holi.io.bonjour.presentation.http.entity.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Devices linked to a service; only their ids are kept, and their count is shown on the row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceDevice {

    List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
