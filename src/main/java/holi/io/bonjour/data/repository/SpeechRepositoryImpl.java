/*
 * Keeps one lazily built repository whose getZones fetches the conversation from the API and turns
 * its list into Item objects with SpeechEntityMapper.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.entity.ConversationEntity;
import holi.io.bonjour.data.entity.mapper.SpeechEntityMapper;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.Item;
import holi.io.bonjour.domain.repository.ZoneRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * {@link ZoneRepository} for the conversation the user had with the clock.
 */
public class SpeechRepositoryImpl implements ZoneRepository {

    private static SpeechRepositoryImpl instance;

    BonjourApi api;

    public static SpeechRepositoryImpl getInstance(Context context) {
        // Only the first call builds the instance and binds its api with that call's context;
        // later calls return the same object and ignore their context.
        if (instance == null) {
            instance = new SpeechRepositoryImpl();
            instance.api = ApiClientSingleton.getInstance(context);
        }
        return instance;
    }

    @Override
    public Observable<List<Item>> getZones() {
        return api.getConversation().map((ConversationEntity entity) -> SpeechEntityMapper.transform(entity.getList()));
    }
}
