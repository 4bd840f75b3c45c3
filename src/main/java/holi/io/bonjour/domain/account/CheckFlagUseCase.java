package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.f_2;

/**
 * Builds its observable from logout(), not from a flag lookup; the parameter is ignored.
 */
public class CheckFlagUseCase extends UseCase<Boolean, Void> {

    SessionRepository repository;

    @Override
    protected f_2<Boolean> createObservable(Void params) {
        return repository.logout();
    }
}
