/*
 * Maps radio metadata entities to ServiceMeta, copying image URL to id, station name to version
 * and type to source.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.ServiceRadioMetaDataEntity;
import holi.io.bonjour.domain.model.ServiceMeta;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ServiceMetaDataEntityMapper {

    public ServiceMeta transform(ServiceRadioMetaDataEntity meta) {

        // A missing metadata entity maps to null rather than to an empty ServiceMeta.
        if (null == meta) {
            return null;
        }

        ServiceMeta serviceMeta = new ServiceMeta();
        serviceMeta.setId(meta.getImageUrl());
        serviceMeta.setVersion(meta.getStationName());
        serviceMeta.setSource(meta.getType());
        return serviceMeta;
    }

    /**
     * Null elements in the list come out as null entries, which keeps positions aligned with the
     * input.
     */
    public  List<ServiceMeta> transform(List<ServiceRadioMetaDataEntity> metas) {
        return StreamSupport.stream(metas)
                .map(this::transform)
                .collect(Collectors.toList());
    }
}
