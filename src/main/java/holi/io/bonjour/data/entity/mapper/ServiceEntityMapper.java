/*
 * Turns the per-service booleans of each ServiceEntity into a NotificationSettings object, one
 * flag per service, for example light_simulator to push and spotify to email. Both methods are
 * instance methods, so callers such as AlarmGetEntityMapper create an instance first.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.ServiceEntity;
import holi.io.bonjour.domain.model.NotificationSettings;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ServiceEntityMapper {

    public NotificationSettings transform(ServiceEntity service) {
        NotificationSettings settings = new NotificationSettings();
        settings.setPush(service.isLight_simulator());
        settings.setSound(service.isDeezer());
        settings.setBanner(service.isFitbit());
        settings.setVibration(service.isGoogle_calendar());
        settings.setLed(service.isNest());
        settings.setSms(service.isPhilips_hue());
        settings.setEmail(service.isSpotify());
        settings.setBadge(service.isRadio());
        settings.setLockScreen(service.isRadio_news());
        return settings;
    }

    /**
     * Produces one settings object per service, in the order of the input list.
     */
    public List<NotificationSettings> transform(List<ServiceEntity> services) {
        return StreamSupport
                .stream(services)
                .map(this::transform)
                .collect(Collectors.toList());
    }
}
