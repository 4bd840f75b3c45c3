/*
 * Switches a setting on or off by passing a flag to the API's setEnabled call, using the api field
 * that create fills in.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.repository.SoundRepository;

import io.reactivex.Observable;

/**
 * {@link SoundRepository} that turns the morning mode on or off.
 */
public class SettingsRepositoryImpl_Factory implements SoundRepository {

    BonjourApi api;

    public static SettingsRepositoryImpl_Factory create(Context context) {
        SettingsRepositoryImpl_Factory repository = new SettingsRepositoryImpl_Factory();
        repository.api = ApiClientSingleton.getInstance(context);
        return repository;
    }

    @Override
    public Observable<Boolean> setSound(Boolean enabled) {
        // The boxed Boolean goes to the API as received, and the API's Observable comes back
        // unchanged.
        return api.setEnabled(enabled);
    }
}
