package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.ConversationEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * {@link retrofit2.Retrofit} API to get information
 * about conversation
 */
public interface ConversationApi {
    /**
     * No device id is passed in the path or query of this request.
     */
    @GET("/companion/get/device/conversation")
    Observable<ConversationEntity> getConversation();
}
