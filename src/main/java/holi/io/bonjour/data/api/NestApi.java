/*
 * Declares two calls for one external service. A GET reads its current information, and a POST
 * sends a location body that is answered with the generic response.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.NestLocationEntity;
import holi.io.bonjour.data.entity.NestResponseEntity;
import holi.io.bonjour.data.entity.ResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * {@link retrofit2.Retrofit} API to get information about Nest Service
 * */
public interface NestApi {
    @GET("/companion/get/service/nest")
    Observable<NestResponseEntity> getNestInfo();

    @POST("/companion/post/nest/location")
    Observable<ResponseEntity> postNestLocation(@Body NestLocationEntity entity);
}
