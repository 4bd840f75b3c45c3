package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.SpotifyProfile;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * {@link retrofit2.Retrofit} API to get information about Spotify
 * */
public interface SpotifyApi {
    /**
     * The absolute URL skips the base URL; auth is sent as the header value verbatim, scheme
     * prefix included.
     */
    @GET("https://api.spotify.com/v1/me")
    Observable<SpotifyProfile> getProfile(@Header("Authorization") String auth);
}
