/*
 * Reads the sleep companion's bulbs and starts their scan through BonjourApi; create builds a new
 * instance with api set, which both methods need.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.entity.mapper.CompanionServiceMapper;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.AlarmGroup;
import holi.io.bonjour.domain.repository.AccountSettingsRepository;

import io.reactivex.Observable;

/**
 * {@link AccountSettingsRepository} for the sleep companion's bulbs.
 */
public class CompanionRepositoryImpl_Factory implements AccountSettingsRepository {

    /**
     * Null on an instance made with new, so both methods would fail until it is set.
     */
    BonjourApi api;

    public static CompanionRepositoryImpl_Factory create(Context context) {
        CompanionRepositoryImpl_Factory repository = new CompanionRepositoryImpl_Factory();
        repository.api = ApiClientSingleton.getInstance(context);
        return repository;
    }

    @Override
    public Observable<AlarmGroup> getAccount() {
        // CompanionServiceMapper.transform turns each reply into the AlarmGroup the interface
        // returns.
        return api.getCompanionService().map(CompanionServiceMapper::transform);
    }

    /**
     * Starts a scan for the sleep companion's bulbs.
     */
    @Override
    public Observable<Boolean> logoutAccount() {
        // The BonjourApi call's Boolean is returned as is, with no success check.
        return api.checkConnection();
    }
}
