/*
 * Contract whose one call takes a primitive flag and emits a Boolean.
 */
package holi.io.bonjour.domain.repository;

import io.reactivex.Observable;

public interface VibrationRepository {

    Observable<Boolean> setVibration(boolean active);
}
