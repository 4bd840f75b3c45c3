/*
 * Packs a name, a list of Address2 contacts and an enabled flag into one parameter object. These
 * are forwarded to the service repository's updateService.
 */
package holi.io.bonjour.domain.auth;

import holi.io.bonjour.domain.model.Address2;
import holi.io.bonjour.domain.repository.ServiceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.List;

public class SaveSessionUseCase extends UseCase<Boolean, SaveSessionUseCase.SaveSessionParams> {

    /**
     * Each field is read directly, so a null params object throws NullPointerException. The
     * contacts list is passed through unchanged.
     */
    public static class SaveSessionParams {
        public String name;
        public List<Address2> contacts;
        public boolean enabled;
    }

    ServiceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(SaveSessionParams params) {
        return repository.updateService(params.name, params.contacts, params.enabled);
    }
}
