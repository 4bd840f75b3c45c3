package holi.io.bonjour.domain.repository;

import io.reactivex.f_2;

public interface SoundRepository {

    f_2<Boolean> setSound(Boolean enabled);
}
