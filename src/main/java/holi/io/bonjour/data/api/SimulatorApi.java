/*
 * Sends the light simulator settings as a request body in a single POST and returns an Observable
 * of the generic response.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.ResponseEntity;
import holi.io.bonjour.data.entity.SimulatorEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * {@link retrofit2.Retrofit} API to post light simulator settings
 * */
public interface SimulatorApi {
    @POST("/companion/post/light/simulator")
    Observable<ResponseEntity> toggleSetting(@Body SimulatorEntity entity);
}
