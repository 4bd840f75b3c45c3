/*
 * Posts the morning settings body in a single call. Unlike most endpoints here, the reply is a
 * dedicated response type rather than the generic one.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.MorningEntity;
import holi.io.bonjour.data.entity.MorningResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * {@link retrofit2.Retrofit} API to work morning information
 * */
public interface MorningApi {
    @POST("/companion/post/morning")
    Observable<MorningResponseEntity> setEnabled(@Body MorningEntity morningEntity);
}
