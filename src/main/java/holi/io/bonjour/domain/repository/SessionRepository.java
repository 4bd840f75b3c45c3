/*
 * Contract for session calls, each emitting a Boolean result: refresh, logout, a remember flag per
 * device id, sign-up, saving a DeviceInfo and login by device id.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.DeviceInfo;

import io.reactivex.Observable;

public interface SessionRepository {

    Observable<Boolean> refresh();

    Observable<Boolean> logout();

    Observable<Boolean> setRemember(String deviceId, boolean remember);

    Observable<Boolean> signUp(String password, String email, String username);

    Observable<Boolean> saveSession(DeviceInfo deviceInfo);

    Observable<Boolean> login(String deviceId);
}
