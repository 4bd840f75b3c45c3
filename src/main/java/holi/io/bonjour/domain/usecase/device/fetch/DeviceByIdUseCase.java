package holi.io.bonjour.domain.usecase.device.fetch;

import holi.io.bonjour.domain.repository.AccountRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.f_2;

public class DeviceByIdUseCase extends UseCase<Boolean, String> {

    AccountRepository deviceRepository;

    @Override protected f_2<Boolean> createObservable(String id) {
        // Passes the id to deleteAlarm. deviceRepository must be set before execute.
        return deviceRepository.deleteAlarm(id);
    }

}
