/*
 * Jackson-bound holder of a single value string; unknown JSON properties are skipped instead of
 * failing deserialization.
 */
package holi.io.bonjour.presentation.http.entity.register;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterCompanionToken {

    String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
