/*
 * Mutable holder for one id string, which stays null until setId runs.
 */
package holi.io.bonjour.presentation.http.entity.service;

public class ServiceDeleteRequest {


    String id;

    public ServiceDeleteRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
