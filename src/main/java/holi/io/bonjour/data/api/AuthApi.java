/*
 * Declares the sign-in endpoints. Login and password reset return Observables that run only on
 * subscription, while register returns a Retrofit Call that the caller must execute or enqueue
 * itself.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.LoginEntity;
import holi.io.bonjour.data.entity.LoginResponseEntity;
import holi.io.bonjour.data.entity.RegisterEntity;
import holi.io.bonjour.data.entity.RegisterResponseEntity;
import holi.io.bonjour.data.entity.ResponseEntity;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * {@link retrofit2.Retrofit} API to execute signing up actions
 * */
public interface AuthApi {
    @POST("/companion/post/user/login")
    Observable<LoginResponseEntity> login(@Body LoginEntity body);

    /**
     * The email goes into the query string of a GET request rather than into a body.
     */
    @GET("/companion/get/user/password/reset")
    Observable<ResponseEntity> sendAuthRequest(@Query("email") String email);

    @POST("/companion/post/user/register")
    Call<RegisterResponseEntity> register(@Body RegisterEntity body);
}
