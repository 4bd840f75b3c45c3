package holi.io.bonjour.domain.model;

import java.util.List;

/**
 * One connectable service. ExternalServiceEntityMapper fills it: active from the light simulator
 * flag, url and token from the active and inactive images, locked from configable, enabled from
 * connected, code from the id, visible from is_default, description from the text, name and
 * label from the group's type and title, icon from the service, tags from the Nest devices and
 * rules from the Hue lights.
 */
public class ServiceSetting {

    boolean active;
    String url;
    String token;
    boolean locked;
    boolean enabled;
    String code;
    boolean visible;
    String description;
    String name;
    String label;
    String icon;
    List<String> tags;
    List<Address2> rules;
    ServiceMeta meta;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<Address2> getRules() {
        return rules;
    }

    public void setRules(List<Address2> rules) {
        this.rules = rules;
    }

    public ServiceMeta getMeta() {
        return meta;
    }

    public void setMeta(ServiceMeta meta) {
        this.meta = meta;
    }
}
