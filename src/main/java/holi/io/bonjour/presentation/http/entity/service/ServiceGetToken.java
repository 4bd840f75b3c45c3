/*
 * Jackson-bound response that adds an info string, a list of ServiceSection entries and a Token
 * object to ResponseEntity's fields. Unknown JSON properties are skipped.
 */
package holi.io.bonjour.presentation.http.entity.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceGetToken extends ResponseEntity {

    String info;
    List<ServiceSection> services;
    /**
     * Jackson maps this to the JSON name "json" through getJson and setJson.
     */
    Token json;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ServiceSection> getServices() {
        return services;
    }

    public void setServices(List<ServiceSection> services) {
        this.services = services;
    }

    public Token getJson() {
        return json;
    }

    public void setJson(Token json) {
        this.json = json;
    }
}
