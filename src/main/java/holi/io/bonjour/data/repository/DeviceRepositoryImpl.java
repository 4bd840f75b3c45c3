package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.entity.ResponseEntity;
import holi.io.bonjour.data.entity.mapper.DeviceEntityMapper;
import holi.io.bonjour.data.exeception.DeviceStatusException;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * {@link SessionRepository} for the clock being set up: its registration, its voice biometry and
 * the user's settings.
 */
public class DeviceRepositoryImpl implements SessionRepository {

    SetupPrefs storage;
    BonjourApi api;
    BonjourRepositoryImpl bonjourRepository;

    /**
     * Skips the voice biometry of the stored clock.
     */
    @Override
    public Observable<Boolean> refresh() {
        return succeeded(api.fetchResponse(storage.deviceId().get()));
    }

    /**
     * Whether the clock has recorded the user's voice.
     */
    @Override
    public Observable<Boolean> logout() {
        return bonjourRepository.getProfile().map(Bonjour::isBiometry);
    }

    @Override
    public Observable<Boolean> setRemember(String deviceId, boolean remember) {
        return api.setFlag(deviceId, remember);
    }

    /**
     * RegisterUseCase passes ("36", language, time zone); updateSetting takes the time zone, the
     * language, then the app.
     */
    @Override
    public Observable<Boolean> signUp(String password, String email, String username) {
        return api.updateSetting(username, email, password);
    }

    /**
     * Registers the clock; its token (read by the Wi-Fi pairing) and its id are stored.
     */
    @Override
    public Observable<Boolean> saveSession(DeviceInfo deviceInfo) {
        return api.sendDevice(new DeviceEntityMapper().transform(deviceInfo)).flatMap(entity -> {
            if (entity.isSuccess() && entity.getDeviceToken() != null) {
                storage.edit()
                        .deviceToken().put(entity.getDeviceToken().getValue())
                        .deviceId().put(entity.getDevice() == null ? "" : entity.getDevice().getId())
                        .apply();
                return Observable.just(true);
            }
            return Observable.error(new ValidationException(entity.getError() == null ? "" : entity.getError()));
        });
    }

    /**
     * Deletes the voice biometry of the given clock.
     */
    @Override
    public Observable<Boolean> login(String deviceId) {
        return api.disconnectService(deviceId);
    }

    /**
     * Asks again every 5 seconds until the clock is online, for at most a minute.
     */
    public Observable<Boolean> observeDevice() {
        return bonjourRepository.getProfile().flatMap(bonjour -> {
            if (bonjour.isOnline()) {
                return Observable.just(true);
            }
            return Observable.<Boolean>error(new DeviceStatusException());
        }).retryWhen(errors -> errors.flatMap(error -> Observable.timer(5, TimeUnit.SECONDS))).timeout(60, TimeUnit.SECONDS);
    }

    static Observable<Boolean> succeeded(Observable<ResponseEntity> response) {
        return response.flatMap(entity -> {
            if (entity.isSuccess()) {
                return Observable.just(true);
            }
            return Observable.<Boolean>error(new ValidationException(entity.getError() == null ? "" : entity.getError()));
        });
    }
}
