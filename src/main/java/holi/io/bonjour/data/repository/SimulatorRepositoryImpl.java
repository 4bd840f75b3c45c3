/*
 * Passes the vibration toggle straight to the remote client and returns its Observable without
 * checking the reply or adding a timeout.
 */
package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.repository.VibrationRepository;

import io.reactivex.Observable;

/**
 * {@link VibrationRepository} for changing vibration settings.
 */
public class SimulatorRepositoryImpl implements VibrationRepository {
    BonjourApi api;

    @Override
    public Observable<Boolean> setVibration(boolean active) {
        return api.toggleSetting(active);
    }
}
