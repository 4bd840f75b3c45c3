/*
 * Reads the user's profile with a GET and writes changes with a POST. The read and write use
 * different entity types, so a fetched profile has to be converted before it can be sent back.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.ProfileEntityPost;
import holi.io.bonjour.data.entity.ProfileRequestEntity;
import holi.io.bonjour.data.entity.ResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**{@link retrofit2.Retrofit} API to manage user's profile
 * */
public interface ProfileApi {
    @GET("/companion/get/user/profile")
    Observable<ProfileRequestEntity> getProfile();

    @POST("/companion/update/user/profile")
    Observable<ResponseEntity> postProfile(@Body ProfileEntityPost entityPost);
}
