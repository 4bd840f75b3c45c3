package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.DeviceInfo;

import io.reactivex.f_2;

public interface SessionRepository {

    f_2<Boolean> refresh();

    f_2<Boolean> logout();

    f_2<Boolean> setRemember(String deviceId, boolean remember);

    f_2<Boolean> signUp(String password, String email, String username);

    f_2<Boolean> saveSession(DeviceInfo deviceInfo);

    f_2<Boolean> login(String deviceId);
}
