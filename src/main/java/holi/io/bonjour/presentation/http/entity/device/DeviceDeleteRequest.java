/*
 * Request body carrying a single string id through a getter and setter.
 */
package holi.io.bonjour.presentation.http.entity.device;

public class DeviceDeleteRequest {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
