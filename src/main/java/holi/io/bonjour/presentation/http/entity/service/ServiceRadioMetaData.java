package holi.io.bonjour.presentation.http.entity.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Radio metadata of a service: read from the services reply and sent inside ServiceUpdateRadio.
 * type is "music" for a music radio and "webradio" for a news radio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceRadioMetaData {

    String stationName;
    String imageUrl;
    String type;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
