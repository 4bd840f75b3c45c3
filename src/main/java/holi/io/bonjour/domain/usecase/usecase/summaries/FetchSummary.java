/*
 * Takes no parameter and returns the repository's getAccount Observable, which emits an
 * AlarmGroup; repository must be assigned before createObservable runs.
 */
package holi.io.bonjour.domain.usecase.usecase.summaries;

import holi.io.bonjour.domain.model.AlarmGroup;
import holi.io.bonjour.domain.repository.AccountSettingsRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class FetchSummary extends UseCase<AlarmGroup, Void> {

    AccountSettingsRepository repository;

    @Override protected Observable<AlarmGroup> createObservable(Void params) {
        return this.repository.getAccount();
    }

}
