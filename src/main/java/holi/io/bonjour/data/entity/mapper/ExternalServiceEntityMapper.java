/*
 * Flattens a list of ConnectionServiceEntity groups into one list of ServiceSetting. Every content
 * entry of a group becomes one setting, and the group's title, type and light_simulator flag are
 * passed down to each entry, so settings from the same group share their label, name and active
 * values. For each entry, device ids become tags, LightEntityConverter turns the lights into
 * rules, and a new ServiceMetaDataEntityMapper maps the metadata.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.ConnectionServiceContentEntity;
import holi.io.bonjour.data.entity.ConnectionServiceEntity;
import holi.io.bonjour.data.entity.ServiceDeviceEntity;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.ServiceSetting;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ExternalServiceEntityMapper {

    /**
     * The group-level values arrive as parameters, with type stored as label and content as name.
     * Because transform(List) passes title as type and the group's type as content, label ends up
     * holding the group title and name the group type.
     */
    public ServiceSetting transform(ConnectionServiceContentEntity contact, String type,
            String content, boolean lightSimulator) {
        ServiceSetting setting = new ServiceSetting();
        setting.setActive(lightSimulator);
        setting.setUrl(contact.getActive_image());
        setting.setToken(contact.getInactive_image());
        setting.setLocked(contact.isConfigable());
        setting.setEnabled(contact.isConnected());
        setting.setCode(contact.getId());
        setting.setVisible(contact.is_default());
        setting.setDescription(contact.getText());
        setting.setName(content);
        setting.setLabel(type);
        setting.setIcon(contact.getService());
        setting.setTags(getNestDevice(contact.getDevices()));
        setting.setRules(LightEntityConverter.transform(contact.getLights()));
        ServiceMetaDataEntityMapper meta = new ServiceMetaDataEntityMapper();
        // The meta mapper returns null when the entry has no metadata, so meta can be null on the
        // resulting setting.
        setting.setMeta(meta.transform(contact.getMetadata()));
        return setting;
    }

    /**
     * Maps the entries of one group in order and binds the shared group values into every call.
     */
    private List<ServiceSetting> transformEntity(List<ConnectionServiceContentEntity> list,
            String type, String content, boolean lightSimulator) {
        return StreamSupport.stream(list)
                .map(item -> transform(item, type, content, lightSimulator))
                .collect(Collectors.toList());
    }

    /**
     * flatMap joins the per-group lists, so the result follows group order and then entry order
     * within each group; for example, groups of 2 and 3 entries give 5 settings.
     */
    public List<ServiceSetting> transform(List<ConnectionServiceEntity> list) {
        return StreamSupport.stream(list)
                .flatMap(group -> StreamSupport
                        .stream(transformEntity(group.getContent(), group.getTitle(),
                                group.getType(), group.isLight_simulator())))
                .collect(Collectors.toList());
    }

    /**
     * Collects device ids in a fixed order: cameras, then smoke/CO alarms, then thermostats. A
     * null device entity gives an empty list, and each category passes through
     * ListUtils.emptyIfNull before addAll.
     */
    private List<String> getNestDevice(ServiceDeviceEntity deviceEntity) {
        List<String> tags = new ArrayList<>();
        if (null != deviceEntity) {
            tags.addAll(ListUtils.emptyIfNull(deviceEntity.getCameras()));
            tags.addAll(ListUtils.emptyIfNull(deviceEntity.getSmoke_co_alarms()));
            tags.addAll(ListUtils.emptyIfNull(deviceEntity.getThermostats()));
        }
        return tags;
    }
}
