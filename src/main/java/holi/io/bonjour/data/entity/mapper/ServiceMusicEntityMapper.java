/*
 * Maps the music-service flags of a ServiceMusicEntity to a Permissions object, singly or as a
 * list: deezer to read, spotify to write, radio to admin and radio_news to execute.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.ServiceMusicEntity;
import holi.io.bonjour.domain.model.Permissions;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ServiceMusicEntityMapper {

    public static Permissions transform(ServiceMusicEntity service) {
        Permissions permissions = new Permissions();
        permissions.setRead(service.isDeezer());
        permissions.setWrite(service.isSpotify());
        permissions.setAdmin(service.isRadio());
        permissions.setExecute(service.isRadio_news());
        return permissions;
    }

    /**
     * Appends each mapped item to a new ArrayList in input order; AlarmNextEntityMapper uses this
     * list for its schedules.
     */
    public static List<Permissions> transform(List<ServiceMusicEntity> items) {
        List<Permissions> permissions = new ArrayList<>();
        StreamSupport.stream(items).forEach(item -> permissions.add(transform(item)));
        return permissions;
    }

}
