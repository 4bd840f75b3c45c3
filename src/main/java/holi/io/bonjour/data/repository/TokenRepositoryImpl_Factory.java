/*
 * Passes an access token to the API's deleteHue call through the api field that create fills in,
 * and returns the API's Observable unchanged.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.repository.FeedbackRepository;

import io.reactivex.Observable;

/**
 * {@link FeedbackRepository} telling whether a Spotify access token belongs to a premium account.
 */
public class TokenRepositoryImpl_Factory implements FeedbackRepository {

    BonjourApi api;

    /**
     * Each call builds a new repository; with the bare constructor api stays null and sendFeedback
     * would throw a NullPointerException.
     */
    public static TokenRepositoryImpl_Factory create(Context context) {
        TokenRepositoryImpl_Factory repository = new TokenRepositoryImpl_Factory();
        repository.api = ApiClientSingleton.getInstance(context);
        return repository;
    }

    @Override
    public Observable<Boolean> sendFeedback(String accessToken) {
        return api.deleteHue(accessToken);
    }
}
