package holi.io.bonjour.presentation.model;

/**
 * Plain holder of strings for a profile entry. It is not Parcelable and carries no JSON
 * annotations, and every field is null until set. key is private, so code in this package must go
 * through getKey and setKey.
 */
public class ProfileModel {

    private String key;
    String title;
    String subtitle;
    String imageUrl;
    String iconUrl;
    String color;
    String badgeText;
    String footer;
    String caption;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(final String badgeText) {
        this.badgeText = badgeText;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(final String footer) {
        this.footer = footer;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(final String caption) {
        this.caption = caption;
    }

    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }
}
