/*
 * Declares the calls that list the user's connected services, update or delete a service, and post
 * service tokens. Every call returns an Observable that runs on subscription.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.CalendarEntity;
import holi.io.bonjour.data.entity.ConnectionGetEntity;
import holi.io.bonjour.data.entity.ResponseEntity;
import holi.io.bonjour.data.entity.ServiceConnectionEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * {@link retrofit2.Retrofit} API to execute actions with services
 */
public interface ServiceApi {

    /**
     * This path has no leading slash, unlike the others, so Retrofit resolves it relative to the
     * base URL's path instead of from the host root.
     */
    @GET("companion/get/user/services")
    Observable<ConnectionGetEntity> getConnectionServices();

    @POST("/companion/update/service")
    Observable<ResponseEntity> connectService(@Body ServiceConnectionEntity entity);

    @POST("/companion/delete/service")
    Observable<ResponseEntity> checkItem(@Body ServiceConnectionEntity entity);

    @POST("/companion/post/services/token")
    Observable<ResponseEntity> postCalendar(@Body CalendarEntity entity);
}
