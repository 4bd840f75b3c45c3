package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;

import io.reactivex.f_2;

public interface DeviceRepository {

    f_2<Bonjour> getProfile();

    f_2<Boolean> unregisterDevice(String id);

    f_2<Boolean> checkDevice(String id);

    f_2<Boolean> registerDevice(DeviceInfo deviceInfo);
}
