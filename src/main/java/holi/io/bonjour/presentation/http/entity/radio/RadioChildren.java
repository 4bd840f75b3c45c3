package holi.io.bonjour.presentation.http.entity.radio;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One child of a directory section: a station (item "station", with an image) or a folder. Its
 * URL may carry the browse command "c=pbrowse&", which RadioCategoryConverter strips for stations.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RadioChildren {

    String text;
    /**
     * The directory writes this key in capitals, as on RadioElement; "url" is accepted too.
     */
    @JsonProperty("URL")
    @JsonAlias("url")
    String url;
    String image;
    String item;
    String guide_id;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("URL")
    public String getUrl() {
        return url;
    }

    @JsonProperty("URL")
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getGuide_id() {
        return guide_id;
    }

    public void setGuide_id(String guide_id) {
        this.guide_id = guide_id;
    }

    @Override
    public String toString() {
        return "RadioChildren{" +
                "text='" + text + '\'' +
                ", URL='" + url + '\'' +
                ", item='" + item + '\'' +
                ", guide_id='" + guide_id + '\'' +
                '}';
    }
}
