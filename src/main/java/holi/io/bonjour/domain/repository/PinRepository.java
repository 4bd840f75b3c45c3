/*
 * Contract whose one call, verifyPin, takes a string and emits a Boolean.
 */
package holi.io.bonjour.domain.repository;

import io.reactivex.Observable;

public interface PinRepository {

    Observable<Boolean> verifyPin(String accessToken);
}
