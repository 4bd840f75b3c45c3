/*
 * Fetches the current user's profile from an external host. The absolute URL overrides the
 * Retrofit base URL, and the token travels as a query parameter.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.DeezerProfile;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * {@link retrofit2.Retrofit} API for Deezer profile
 * */
public interface DeezerApi {
    @GET("https://api.deezer.com/user/me")
    Observable<DeezerProfile> getProfile(
            @Query("access_token") String token);
}
