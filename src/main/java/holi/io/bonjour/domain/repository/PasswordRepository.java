/*
 * Contract whose one call takes a username and password and emits a Boolean.
 */
package holi.io.bonjour.domain.repository;

import io.reactivex.Observable;

public interface PasswordRepository {

    Observable<Boolean> changePassword(String username, String password);
}
