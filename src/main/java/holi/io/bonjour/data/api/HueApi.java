/*
 * Declares two parameterless GET calls for the lights service. The scan path returns only the
 * generic response, while the other returns the full light state.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.HueResponseEntity;
import holi.io.bonjour.data.entity.ResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * {@link retrofit2.Retrofit} API to get information about HUE lights
 * */
public interface HueApi {
    @GET("/companion/get/service/philipshue/scan")
    Observable<ResponseEntity> getStatus();

    @GET("/companion/get/service/philipshue")
    Observable<HueResponseEntity> getHueState();
}
