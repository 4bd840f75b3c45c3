package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.GuideResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * {@link retrofit2.Retrofit} API to get a guide
 * */
public interface GuideApi {
    /**
     * GuideRepositoryImpl treats an empty guide in this response as an error.
     */
    @GET("/companion/get/guide")
    Observable<GuideResponseEntity> getGuide();
}
