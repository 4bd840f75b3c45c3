/*
 * Passes an access token to the API's verifyItem call through the api field that create fills in;
 * the bare constructor leaves that field null.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.repository.PinRepository;

import io.reactivex.Observable;

/**
 * {@link PinRepository} telling whether a Deezer access token belongs to a paying account.
 */
public class PasswordRepositoryImpl implements PinRepository {

    BonjourApi api;

    public static PasswordRepositoryImpl create(Context context) {
        PasswordRepositoryImpl repository = new PasswordRepositoryImpl();
        repository.api = ApiClientSingleton.getInstance(context);
        return repository;
    }

    @Override
    public Observable<Boolean> verifyPin(String accessToken) {
        // The API's Observable is returned as it is, with no mapping or error handling here.
        return api.verifyItem(accessToken);
    }
}
