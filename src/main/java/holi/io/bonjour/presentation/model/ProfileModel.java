/*
 * Groups two sets of text values for one profile entry: personal details from name to transport,
 * and display values from key to caption. Each accessor only reads or replaces its own field, with
 * no checks, conversions or copies, so a value comes back exactly as it was set, null or empty
 * included.
 */
package holi.io.bonjour.presentation.model;

/**
 * Plain holder of strings for a profile entry. It is not Parcelable and carries no JSON
 * annotations, and every field is null until set. key is private, so code in this package must go
 * through getKey and setKey. ProfileMapper fills the profile screen's texts: name, memberSince,
 * email, age, preparation, work and house addresses, working days and transport.
 */
public class ProfileModel {

    /**
     * age and days are held as strings, so any number or day formatting has to happen before they
     * are set.
     */
    String name;
    String memberSince;
    String email;
    String age;
    String preparation;
    String work;
    String house;
    String days;
    String transport;

    private String key;
    /**
     * Display values; imageUrl and iconUrl are plain strings and color is not parsed, so an
     * invalid URL or color shows up only in the code that uses it.
     */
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

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(final String memberSince) {
        this.memberSince = memberSince;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getAge() {
        return age;
    }

    /**
     * Stores the age as text; no number check is done.
     */
    public void setAge(final String age) {
        this.age = age;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(final String preparation) {
        this.preparation = preparation;
    }

    public String getWork() {
        return work;
    }

    public void setWork(final String work) {
        this.work = work;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(final String house) {
        this.house = house;
    }

    public String getDays() {
        return days;
    }

    /**
     * Takes the days as one string; nothing here splits or validates it.
     */
    public void setDays(final String days) {
        this.days = days;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(final String transport) {
        this.transport = transport;
    }
}
