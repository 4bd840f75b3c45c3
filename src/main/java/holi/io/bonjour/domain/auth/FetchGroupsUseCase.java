/*
 * Exposes the service repository's getServices stream as a use case that takes no parameter and
 * emits lists of ServiceSetting.
 */
package holi.io.bonjour.domain.auth;

import holi.io.bonjour.domain.model.ServiceSetting;
import holi.io.bonjour.domain.repository.ServiceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.List;

public class FetchGroupsUseCase extends UseCase<List<ServiceSetting>, Void> {

    /**
     * Must be assigned by a subclass before createObservable runs.
     */
    ServiceRepository repository;

    @Override
    protected Observable<List<ServiceSetting>> createObservable(Void params) {
        return repository.getServices();
    }
}
