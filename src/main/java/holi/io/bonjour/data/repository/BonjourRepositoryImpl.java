package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.entity.mapper.BonjourEntityMapper;
import holi.io.bonjour.data.entity.mapper.DeviceEntityMapper;
import holi.io.bonjour.data.exeception.SessionExpiredException;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.repository.DeviceRepository;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;

import io.reactivex.Observable;

/**
 * {@link DeviceRepository} for the user's clock: the first one the server lists.
 */
public class BonjourRepositoryImpl implements DeviceRepository {

    private static BonjourRepositoryImpl instance;

    BonjourApi api;

    public static BonjourRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            instance = new BonjourRepositoryImpl();
            instance.api = ApiClientSingleton.getInstance(context);
        }
        return instance;
    }

    /**
     * An unsuccessful reply gives a ValidationException; an account with no clock gives a
     * SessionExpiredException, which the presenters take as the no-clock case.
     */
    @Override
    public Observable<Bonjour> getProfile() {
        return api.getBonjourList().flatMap(entity -> {
            if (entity.isSuccess() && entity.getList() != null && !entity.getList().isEmpty()) {
                return Observable.just(new BonjourEntityMapper().transform(entity.getList().get(0)));
            }
            if (entity.isSuccess()) {
                return Observable.<Bonjour>error(new SessionExpiredException());
            }
            return Observable.<Bonjour>error(new ValidationException(entity.getError() == null ? "" : entity.getError()));
        });
    }

    @Override
    public Observable<Boolean> unregisterDevice(String id) {
        return DeviceRepositoryImpl.succeeded(api.removeItem(id));
    }

    /**
     * Starts a new voice recording on the clock.
     */
    @Override
    public Observable<Boolean> checkDevice(String id) {
        return DeviceRepositoryImpl.succeeded(api.fetchItem(id));
    }

    /**
     * Saves the clock's settings.
     */
    @Override
    public Observable<Boolean> registerDevice(DeviceInfo deviceInfo) {
        return DeviceRepositoryImpl.succeeded(api.updateDevice(new DeviceEntityMapper().transform(deviceInfo)));
    }
}
