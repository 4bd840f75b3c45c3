/*
 * Turns service operations into remote calls. Listing maps the reply into domain settings, and
 * most write calls build a request entity, then turn the reply's success flag into true or a
 * ValidationException within a 45-second timeout. The two update methods build the same container
 * entity and differ only in the metadata type and the mapper that fills its list.
 */
package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.entity.CalendarEntity;
import holi.io.bonjour.data.entity.ConnectionServiceEntity;
import holi.io.bonjour.data.entity.ServiceConnectionEntity;
import holi.io.bonjour.data.entity.ServiceHueMetaDataEntity;
import holi.io.bonjour.data.entity.ServiceSleepCompanionMetaDataEntity;
import holi.io.bonjour.data.entity.mapper.ExternalServiceEntityMapper;
import holi.io.bonjour.data.entity.mapper.LightEntityConverter;
import holi.io.bonjour.data.entity.mapper.SleepCompanionMapper;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.Address2;
import holi.io.bonjour.domain.model.CompanionModel;
import holi.io.bonjour.domain.model.ServiceSetting;
import holi.io.bonjour.domain.repository.ServiceRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * {@link ServiceRepository} for retrieving services.
 */
public class ServiceRepositoryImpl implements ServiceRepository {

    BonjourApi api;

    @Override
    public Observable<List<ServiceSetting>> getServices() {
        // A new mapper is created for each emitted list.
        return api.getConnectionServices().map((List<ConnectionServiceEntity> list) -> new ExternalServiceEntityMapper().transform(list));
    }

    @Override
    public Observable<Boolean> removeService(String id) {
        // A reply without success becomes an error rather than false, so subscribers never receive
        // false from this method.
        return api.loadItem(id)
                .flatMap(resp -> {
                    if (resp.isSuccess())
                        return Observable.just(true);
                    else
                        return Observable.error(new ValidationException());
                }).timeout(45, TimeUnit.SECONDS);
    }

    @Override
    public Observable<Boolean> selectService(String id) {
        // Unlike the other writes, the remote result is returned as is, with no success check and
        // no timeout.
        return api.checkItem(id);
    }

    @Override
    public Observable<Boolean> updateService(String id, List<Address2> selected, boolean as_default) {
        ServiceConnectionEntity entity = new ServiceConnectionEntity();

        ServiceHueMetaDataEntity entityHue = new ServiceHueMetaDataEntity();
        // The selected addresses are converted into light entities for the metadata.
        entityHue.setLights(LightEntityConverter.transformToEntity(selected));

        // The flag is sent as an integer: true becomes 1 and false becomes 0.
        entity.setAsDefault(as_default ? 1 : 0);
        entity.setId(id);
        entity.setMetadata(entityHue);
        // The Observable succeeds with true only if the reply reports success and arrives within
        // 45 seconds. Otherwise it fails with a ValidationException or a TimeoutException.
        return api.connectService(entity)
                .flatMap(resp -> {
                    if (resp.isSuccess()) {
                        return Observable.just(true);
                    }
                    else {
                        return Observable.error(new ValidationException());
                    }
                }).timeout(45, TimeUnit.SECONDS);
    }

    @Override
    public Observable<Boolean> updateServiceGroup(String id, List<CompanionModel> selected, boolean as_default) {
        ServiceConnectionEntity entity = new ServiceConnectionEntity();

        ServiceSleepCompanionMetaDataEntity entityGroup = new ServiceSleepCompanionMetaDataEntity();
        // The companion models go through a setter of the same name on a different metadata type,
        // so the two update paths send the same shape of request.
        entityGroup.setLights(SleepCompanionMapper.transformToEntity(selected));

        entity.setAsDefault(as_default ? 1 : 0);
        entity.setId(id);
        entity.setMetadata(entityGroup);
        return api.connectService(entity)
                .flatMap(resp -> {
                    if (resp.isSuccess()) {
                        return Observable.just(true);
                    }
                    else {
                        return Observable.error(new ValidationException());
                    }
                }).timeout(45, TimeUnit.SECONDS);
    }

    @Override
    public Observable<Boolean> addService(String name, String accessToken, String refreshToken, String expiresIn, String authServerCode) {
        CalendarEntity entity = new CalendarEntity();
        entity.setAccess_token(accessToken);
        entity.setService(name);
        entity.setRefresh_token(refreshToken);
        entity.setExpires_in(expiresIn);
        // The server code argument is stored through the token-type setter; no separate field
        // receives it.
        entity.setToken_type(authServerCode);
        // The service name, both tokens and the expiry travel together in one body to the token
        // endpoint, and success is checked the same way as in the other writes.
        return api.postCalendar(entity)
                .flatMap(resp -> {
                    if (resp.isSuccess())
                        return Observable.just(true);
                    else
                        return Observable.error(new ValidationException());
                }).timeout(45, TimeUnit.SECONDS);
    }
}
