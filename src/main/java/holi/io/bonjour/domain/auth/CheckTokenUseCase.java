package holi.io.bonjour.domain.auth;

import holi.io.bonjour.domain.repository.ServiceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.f_2;

public class CheckTokenUseCase extends UseCase<Boolean, String> {

    ServiceRepository repository;

    @Override
    protected f_2<Boolean> createObservable(String params) {
        // Calls removeService, not a token check, with the given string.
        return repository.removeService(params);
    }
}
