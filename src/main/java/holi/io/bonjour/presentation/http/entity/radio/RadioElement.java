package holi.io.bonjour.presentation.http.entity.radio;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One entry of a directory reply's body. A section ("stations", "related", ...) has a key and
 * children; a folder or a link has a type ("link"), a text and a URL; a station also has an
 * image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RadioElement {

    String key;
    String type;
    String text;
    /**
     * The directory writes this key in capitals; "url" is accepted too.
     */
    @JsonProperty("URL")
    @JsonAlias("url")
    String URL;
    String image;
    String guide_id;
    List<RadioChildren> children;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("URL")
    public String getURL() {
        return URL;
    }

    @JsonProperty("URL")
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Accessor names keep the underscore so the bean property stays "guide_id".
     */
    public String getGuide_id() {
        return guide_id;
    }

    public void setGuide_id(String guide_id) {
        this.guide_id = guide_id;
    }

    public List<RadioChildren> getChildren() {
        return children;
    }

    public void setChildren(List<RadioChildren> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        return "RadioElement{" +
                "key='" + key + '\'' +
                ", type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", URL='" + URL + '\'' +
                ", guide_id='" + guide_id + '\'' +
                ", children=" + children +
                '}';
    }
}
