package holi.io.bonjour.presentation.storage.sql;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One translated text: the string key the screens look up and its text in the downloaded
 * language. Read from the "language" list of the translation reply, stored as one row of the
 * translation table.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Translation {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Translation{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
