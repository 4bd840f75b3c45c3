package holi.io.bonjour.domain.repository;

import io.reactivex.f_2;

public interface FeedbackRepository {

    f_2<Boolean> sendFeedback(String accessToken);
}
