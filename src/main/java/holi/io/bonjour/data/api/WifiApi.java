/*
 * Sends network credentials by placing the SSID, password, token, timestamp and timezone as path
 * segments of one GET URL. Retrofit URL-encodes each path value by default before building the
 * request.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.ResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * {@link retrofit2.Retrofit} API to connect to WiFi
 * */
public interface WifiApi {
    @GET("/wifi/{ssid}/{password}/{token}/{timestamp}/{timezone}/wifi")
    Observable<ResponseEntity> sendCredentials(@Path("ssid") String ssid, @Path("password") String password,
                                  @Path("token") String token, @Path("timestamp") long timestamp,
                                  @Path("timezone") String timezone);
}
