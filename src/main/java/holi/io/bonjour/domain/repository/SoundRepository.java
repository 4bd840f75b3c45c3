/*
 * Contract whose one call takes a boxed Boolean flag and emits a Boolean.
 */
package holi.io.bonjour.domain.repository;

import io.reactivex.Observable;

public interface SoundRepository {

    Observable<Boolean> setSound(Boolean enabled);
}
