/*
 * Holds one string id behind a getter and setter.
 */
package holi.io.bonjour.presentation.http.entity.biometry;

public class BiometryRequest {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
