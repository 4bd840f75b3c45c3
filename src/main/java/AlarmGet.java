/*
 * Carries a response body with a list of Alarm objects and a list of simplified service entries,
 * exposed through plain getters and setters for JSON binding; both lists stay null until set.
 */
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.domain.model.Alarm;
import holi.io.bonjour.presentation.http.converter.ServiceConverter;
import holi.io.bonjour.presentation.http.entity.ResponseEntity;

import java.util.List;

/**
 * Unknown JSON properties are skipped instead of making deserialization fail, so extra response
 * fields do not break binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmGet extends ResponseEntity
{
    List<Alarm> list;
    List<ServiceConverter.ServiceSimple> services;

    public List<Alarm> getList()
    {
        return list;
    }

    public void setList(List<Alarm> list)
    {
        this.list = list;
    }

    public List<ServiceConverter.ServiceSimple> getServices()
    {
        return services;
    }

    public void setServices(List<ServiceConverter.ServiceSimple> services)
    {
        this.services = services;
    }
}
