/*
 * Each method hands its argument, mapped where needed, to one BonjourApi call and returns that
 * call's Observable as is.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.entity.mapper.LoginEntityMapper;
import holi.io.bonjour.data.entity.mapper.RegisterEntityMapper;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.Contact;
import holi.io.bonjour.domain.model.Device;
import holi.io.bonjour.domain.repository.SettingsRepository;

import io.reactivex.Observable;

/**
 * {@link SettingsRepository} for the user's account: password reset mail, sign-up and log-in.
 */
public class AccountRepositoryImpl implements SettingsRepository {

    BonjourApi api;

    /**
     * Builds a new repository on each call, unlike the getInstance singletons elsewhere; an
     * instance made with new has api null until set.
     */
    public static AccountRepositoryImpl create(Context context) {
        AccountRepositoryImpl repository = new AccountRepositoryImpl();
        repository.api = ApiClientSingleton.getInstance(context);
        return repository;
    }

    /**
     * Passes the BonjourApi call's Boolean on unchanged, without the success check of
     * DeviceRepositoryImpl.succeeded.
     */
    @Override
    public Observable<Boolean> removeSetting(String email) {
        return api.removeAlarm(email);
    }

    /**
     * Sign-up: RegisterEntityMapper turns the Device into the request body, with a new mapper per
     * call.
     */
    @Override
    public Observable<Boolean> saveDevice(Device device) {
        return api.register(new RegisterEntityMapper().transform(device));
    }

    /**
     * Log-in: LoginEntityMapper turns the Contact into the request body.
     */
    @Override
    public Observable<Boolean> saveContact(Contact contact) {
        return api.login(new LoginEntityMapper().transform(contact));
    }
}
