/*
 * Contract with one call, sendFeedback, whose Observable emits a Boolean result.
 */
package holi.io.bonjour.domain.repository;

import io.reactivex.Observable;

public interface FeedbackRepository {

    Observable<Boolean> sendFeedback(String accessToken);
}
