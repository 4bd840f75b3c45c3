package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.ExampleListEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * {@link retrofit2.Retrofit} API to get examples
 */

public interface ExampleApi {

    /**
     * ExampleRepositoryImpl maps this response to contact groups.
     */
    @GET("/companion/get/examples")
    Observable<ExampleListEntity> getExamples();
}
