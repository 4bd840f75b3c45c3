package holi.io.bonjour.domain.repository;

import io.reactivex.f_2;

public interface PasswordRepository {

    f_2<Boolean> changePassword(String username, String password);
}
