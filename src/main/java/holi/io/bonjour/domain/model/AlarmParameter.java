package holi.io.bonjour.domain.model;

import holi.io.bonjour.presentation.http.entity.alarm.AlarmParameterMetada;

/**
 * One alarm parameter. AlarmParameterEntityMapper pairs unit with the entity's condition, value
 * with player, type with source, label with type and key with track.
 */
public class AlarmParameter {

    String unit;
    String value;
    String type;
    String label;
    String key;
    AlarmParameterMetada metadata;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public AlarmParameterMetada getMetadata() {
        return metadata;
    }

    public void setMetadata(AlarmParameterMetada metadata) {
        this.metadata = metadata;
    }

    /**
     * The unit, under the name AlarmPresenter reads it: a parameter with one is a condition of the
     * alarm.
     */
    public String getToken() {
        return unit;
    }

    /**
     * Sets the value, under the name AlarmEditPresenter writes it.
     */
    public void setData(String data) {
        this.value = data;
    }
}
