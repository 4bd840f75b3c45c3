/*
 * Takes no parameter and returns the repository's logoutAccount Observable of Boolean; repository
 * is dereferenced on each createObservable call, so it must be set.
 */
package holi.io.bonjour.domain.usecase.usecase.summaries;

import holi.io.bonjour.domain.repository.AccountSettingsRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class ClearSummary extends UseCase<Boolean, Void> {

    AccountSettingsRepository repository;

    @Override protected Observable<Boolean> createObservable(Void params) {
        return this.repository.logoutAccount();
    }

}
