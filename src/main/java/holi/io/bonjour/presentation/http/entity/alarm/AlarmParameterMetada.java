package holi.io.bonjour.presentation.http.entity.alarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * "metadata" object of an alarm parameter. Only the type is read: "webradio" (any case) marks a
 * news radio, anything else or null a music radio (AlarmConverter).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmParameterMetada {

    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
