package holi.io.bonjour.presentation.http.entity.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileGet extends ResponseEntity {
    Profile data;

    public Profile getData() {
        return data;
    }

    public void setData(Profile data) {
        this.data = data;
    }
}
