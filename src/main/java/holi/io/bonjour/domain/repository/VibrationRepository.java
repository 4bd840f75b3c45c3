package holi.io.bonjour.domain.repository;

import io.reactivex.f_2;

public interface VibrationRepository {

    f_2<Boolean> setVibration(boolean active);
}
