/*
 * Passes its String parameter unchanged to the repository's sendFeedback and returns the resulting
 * Observable of Boolean; an unset repository fails when this is called.
 */
package holi.io.bonjour.domain.usecase.usecase.passwords;

import holi.io.bonjour.domain.repository.FeedbackRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class ValidatePassword extends UseCase<Boolean, String> {

    FeedbackRepository repository;

    @Override protected Observable<Boolean> createObservable(String params) {
        return this.repository.sendFeedback(params);
    }

}
