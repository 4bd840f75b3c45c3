/*
 * Serves alarm data to the domain layer through one lazily created shared instance that holds the
 * remote client and a preferences store. Reads map server entities to domain models, and the list
 * read also saves a refresh token found in the reply to preferences before mapping. Writes build
 * or map a request entity and return the remote call's Observable unchanged.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;
import android.text.TextUtils;

import holi.io.bonjour.data.entity.AlarmDeleteEntity;
import holi.io.bonjour.data.entity.AlarmGetEntity;
import holi.io.bonjour.data.entity.mapper.AlarmGetEntityMapper;
import holi.io.bonjour.data.entity.mapper.AlarmNextEntityMapper;
import holi.io.bonjour.data.entity.mapper.AlarmPostEntityMapper;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.model.AlarmList;
import holi.io.bonjour.domain.model.AlarmState;
import holi.io.bonjour.domain.repository.AccountRepository;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java8.util.stream.StreamSupport;

/**
 * {@link AccountRepository} for retrieving alarm data.
 */
public class AlarmDataRepository implements AccountRepository {

    BonjourApi api;
    MusicPrefs storage;

    private static AlarmDataRepository instance;

    /**
     * The first call creates the instance and wires both fields, and later calls return it and
     * ignore their context argument. The preferences store gets the application context so the
     * singleton keeps no short-lived Context.
     */
    public static AlarmDataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmDataRepository();
            instance.api = ApiClientSingleton.getInstance(context);
            instance.storage = new MusicPrefs(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Observable<AlarmState> getAccount() {
        return api.getNextAlarm().map(AlarmNextEntityMapper::transform);
    }

    @Override
    public Observable<AlarmList> getAlarmList() {
        // This side effect runs once for each reply, before mapping. The token maps are scanned in
        // order, and the first map containing the key matched in the filter supplies its refresh
        // token. If no map matches, nothing is written.
        return api.getAlarms()
                .doOnNext((Consumer<AlarmGetEntity>) alarm -> StreamSupport.stream(alarm.getToken())
                        //We need to find spotify service token from request
                        .filter(map -> StreamSupport.stream(map.entrySet())
                                .anyMatch(entry -> TextUtils.equals(entry.getKey(), "spotify")))
                        .findFirst()
                        .ifPresent(map -> {
                            //Store token in the Shared Preferences
                            String token = map.get("spotify").getRefresh_token();
                            storage.edit().spotifyRefreshToken().put(token).apply();
                        }))
                .map(AlarmGetEntityMapper::transform);
    }

    @Override
    public Observable<Boolean> deleteAlarm(String id) {
        // Only the id is set on the delete request.
        AlarmDeleteEntity entity = new AlarmDeleteEntity();
        entity.setId(id);
        return api.deleteAlarm(entity);
    }

    @Override
    public Observable<Boolean> saveAlarm(AlarmItem item) {
        return api.postAlarm(AlarmPostEntityMapper.transform(item));
    }

    @Override
    public Observable<Boolean> updateAlarm(AlarmItem item) {
        return api.updateAlarm(AlarmPostEntityMapper.transform(item));
    }
}
