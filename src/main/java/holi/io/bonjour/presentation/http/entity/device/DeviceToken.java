/*
 * Wraps one string value that Jackson binds from a JSON object, ignoring any other keys.
 */
package holi.io.bonjour.presentation.http.entity.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceToken {
    String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
