package holi.io.bonjour.domain.repository;

import io.reactivex.f_2;

public interface PinRepository {

    f_2<Boolean> verifyPin(String accessToken);
}
