/*
 * Reads the user's Nest devices from the API as a list of Account, sends one device's location,
 * and forwards a post with headers. Every call goes through the api field that create fills in;
 * the bare constructor leaves api null, so create must run first.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.entity.NestLocationEntity;
import holi.io.bonjour.data.entity.mapper.NestEntityMapper;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.Account;
import holi.io.bonjour.domain.repository.AddressRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * {@link AddressRepository} for the user's Nest devices.
 */
public class NestRepositoryImpl_Factory implements AddressRepository {

    BonjourApi api;

    public static NestRepositoryImpl_Factory create(Context context) {
        NestRepositoryImpl_Factory repository = new NestRepositoryImpl_Factory();
        repository.api = ApiClientSingleton.getInstance(context);
        return repository;
    }

    @Override
    public Observable<List<Account>> getAddresses() {
        // flatMap, not map, lets a bad response end the stream with an error. A response with
        // success set and a device list gives one list built with the selected id. A response with
        // success but null devices, or any failed response, gives a ValidationException whose
        // message is the entity's error text, or an empty message when that text is null.
        return api.getNestInfo().flatMap(entity -> {
            if (entity.isSuccess() && entity.getDevices() != null) {
                return Observable.just(new NestEntityMapper().transform(entity.getDevices(), entity.getSelected()));
            }
            return Observable.<List<Account>>error(new ValidationException(entity.getError() == null ? "" : entity.getError()));
        });
    }

    /**
     * Sends the room of a Nest device.
     */
    @Override
    public Observable<Boolean> saveAddress(String recipient, String body) {
        NestLocationEntity entity = new NestLocationEntity();
        // recipient becomes the entity's id and body its location, and the API's Observable is
        // returned unchanged.
        entity.setId(recipient);
        entity.setLocation(body);
        return api.postNestLocation(entity);
    }

    @Override
    public Observable<Boolean> updateAddress(boolean nest, String recipient, Map<String, List<String>> headers) {
        // Every argument goes to the API as received, with no checks here.
        return api.postWithHeaders(nest, recipient, headers);
    }
}
