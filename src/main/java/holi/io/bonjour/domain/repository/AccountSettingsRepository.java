package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.AlarmGroup;

import io.reactivex.f_2;

public interface AccountSettingsRepository {

    f_2<AlarmGroup> getAccount();

    f_2<Boolean> logoutAccount();
}
