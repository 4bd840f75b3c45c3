/*
 * Bundles a name, a list of CompanionModel members and an enabled flag into one parameter object.
 * These are forwarded to the service repository's updateServiceGroup.
 */
package holi.io.bonjour.domain.auth;

import holi.io.bonjour.domain.model.CompanionModel;
import holi.io.bonjour.domain.repository.ServiceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.List;

public class ClearSessionUseCase extends UseCase<Boolean, ClearSessionUseCase.ClearSessionParams> {

    /**
     * All three fields are read unconditionally, so params must be non-null. The members list
     * reference is passed on as given.
     */
    public static class ClearSessionParams {
        public String name;
        public List<CompanionModel> members;
        public boolean enabled;
    }

    ServiceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(ClearSessionParams params) {
        return repository.updateServiceGroup(params.name, params.members, params.enabled);
    }
}
