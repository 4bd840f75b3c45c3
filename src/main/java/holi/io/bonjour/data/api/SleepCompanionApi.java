/*
 * Declares two parameterless GET calls. One returns the companion service with its data, and the
 * other hits the scan path and yields only the generic response.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.ResponseEntity;
import holi.io.bonjour.data.entity.SleepCompanionResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * {@link retrofit2.Retrofit} API to work with Sleep companion list
 * */
public interface SleepCompanionApi {
    @GET("/companion/get/service/sleepcompanion")
    Observable<SleepCompanionResponseEntity> getCompanionService();

    @GET("/companion/get/service/sleepcompanion/scan")
    Observable<ResponseEntity> checkConnection();
}
