/*
 * Builds the flat row list for the connection screen from service sections. getServices writes a
 * header for each section and then one ServiceConnectionItem per entry of that section's content.
 * The two entityToItem overloads fill the same item fields from either a ServiceSetting or a
 * ServiceModel. Each item carries its section's title as secondary info, so rows can be told apart
 * by section.
 */
package holi.io.bonjour.presentation.http.converter;

import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.ServiceMeta;
import holi.io.bonjour.domain.model.ServiceSetting;
import holi.io.bonjour.presentation.activity.connection.ConnectionBase;
import holi.io.bonjour.presentation.activity.connection.ConnectionHeader;
import holi.io.bonjour.presentation.activity.connection.ServiceConnectionItem;
import holi.io.bonjour.presentation.http.entity.service.ServiceDevice;
import holi.io.bonjour.presentation.http.entity.service.ServiceModel;
import holi.io.bonjour.presentation.http.entity.service.ServiceRadioMetaData;
import holi.io.bonjour.presentation.http.entity.service.ServiceSection;
import holi.io.bonjour.presentation.model.LightModel;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ConnectionConverter {

    public List<ConnectionBase> getServices(List<ServiceSection> settings) {

        List<ConnectionBase> connectionBases = new ArrayList<>();
        // Order is kept: with section A holding two entries and section B holding none, the list
        // is header A, item, item, header B; a section with empty content still yields its header.
        StreamSupport.stream(settings).forEach(serviceSetting -> {
            connectionBases.add(new ConnectionHeader(serviceSetting.getType(), serviceSetting.getTitle()));
            StreamSupport.stream(serviceSetting.getContent()).forEach(serviceSettings -> {
                // The overload used is chosen by the element type of the section's content.
                connectionBases.add(entityToItem(serviceSettings, serviceSetting.getTitle()));
            });
        });


        return connectionBases;
    }

    public ServiceConnectionItem entityToItem(ServiceSetting service, String title) {
        ServiceConnectionItem connectionModelBase1 = new ServiceConnectionItem();
        // Fields are filled from differently named ServiceSetting values: enabled sets connected,
        // visible sets selected, active sets pending, icon sets the service type, and the URL and
        // token become the active and inactive logo URLs.
        connectionModelBase1.setConnected(service.isEnabled());
        connectionModelBase1.setSelected(service.isVisible());
        connectionModelBase1.setTitleKey(service.getDescription());
        connectionModelBase1.setId(service.getCode());
        connectionModelBase1.setSecondaryInfo(title);
        ServiceMeta meta = service.getMeta();
        if (meta != null) {
            connectionModelBase1.setSubtitle(meta.getVersion());
        }
        connectionModelBase1.setPending(service.isActive());
        connectionModelBase1.setServiceType(service.getIcon());
        connectionModelBase1.setActiveLogoUrl(service.getUrl());
        connectionModelBase1.setInactiveLogoUrl(service.getToken());
        // The bulb count comes from the number of rules, and the device count from the number of
        // tags, the latter set only when the tag list is non-empty.
        connectionModelBase1.setBulbCount(ListUtils.sizeOf(service.getRules()));
        List<String> tags = service.getTags();
        if (!ListUtils.isNullOrEmpty(tags)) {
            connectionModelBase1.setDeviceCount(tags.size());
        }

        return connectionModelBase1;
    }

    public ServiceConnectionItem entityToItem(ServiceModel service, String title) {
        ServiceConnectionItem connectionModelBase = new ServiceConnectionItem();
        connectionModelBase.setConnected(service.isConnected());
        connectionModelBase.setSelected(service.is_default());
        connectionModelBase.setTitleKey(service.getText());
        connectionModelBase.setId(service.getId());
        connectionModelBase.setSecondaryInfo(title);
        ServiceRadioMetaData meta = service.getMetadata();
        if (meta != null) {
            connectionModelBase.setSubtitle(meta.getStationName());
        }
        // The light-simulator flag of the ServiceModel drives the pending state here.
        connectionModelBase.setPending(service.isLight_simulator());
        connectionModelBase.setServiceType(service.getService());
        connectionModelBase.setActiveLogoUrl(service.getActive_image());
        connectionModelBase.setInactiveLogoUrl(service.getInactive_image());
        List<LightModel> lights = service.getLights();
        if (!ListUtils.isNullOrEmpty(lights)) {
            connectionModelBase.setBulbCount(lights.size());
        }
        // Bulb and device counts stay at the item's defaults when the lights list, the devices
        // object or its id list is null or empty.
        ServiceDevice devices = service.getDevices();
        if (devices != null) {
            List<String> ids = devices.getIds();
            if (!ListUtils.isNullOrEmpty(ids)) {
                connectionModelBase.setDeviceCount(ids.size());
            }
        }

        return connectionModelBase;
    }

}
