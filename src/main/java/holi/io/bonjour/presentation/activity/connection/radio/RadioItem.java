/*
 * Base for the adapter's rows, holding key, title, image URL, URL, type and a cached icon. The
 * fields are package-private, and RadioStationView reads imageUrl, icon, title and url directly. A
 * null imageUrl makes a station row open a category instead of selecting.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.graphics.drawable.Drawable;

@SuppressWarnings("unused")
public abstract class RadioItem {

    String key, title, imageUrl, url, type;

    Drawable icon;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
