/*
 * Response body holding one Alarm and a list of ServiceConverter.ServiceSimple entries, filled
 * from JSON on top of what ResponseEntity carries.
 */
package holi.io.bonjour.presentation.http.entity.alarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.converter.ServiceConverter;
import holi.io.bonjour.presentation.http.entity.ResponseEntity;

import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmNext extends ResponseEntity {
    Alarm                        alarm;
    /**
     * Stays null when the JSON omits it; the getter returns the stored list itself, not a copy.
     */
    List<ServiceConverter.ServiceSimple> services;

    public Alarm getAlarm() {
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    public List<ServiceConverter.ServiceSimple> getServices() {
        return services;
    }

    public void setServices(List<ServiceConverter.ServiceSimple> services) {
        this.services = services;
    }
}
