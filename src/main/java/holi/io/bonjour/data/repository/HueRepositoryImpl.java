/*
 * Talks to the lights service for two checks: whether a scan reply reports success with push set,
 * and the current light state mapped into a domain section. The state read polls: a failed or
 * empty reply becomes a CacheException, which makes the retry handler resubscribe after a pause,
 * until data arrives or the overall timeout ends the stream.
 */
package holi.io.bonjour.data.repository;

import android.text.TextUtils;

import holi.io.bonjour.data.entity.mapper.HueEntityMapper;
import holi.io.bonjour.data.exeception.CacheException;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.domain.repository.NotificationRepository;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * {@link NotificationRepository} for retrieving setup notification settings.
 */
public class HueRepositoryImpl implements NotificationRepository {

    BonjourApi api;

    @Override
    public Observable<Boolean> isEnabled() {
        // Success alone is not enough: push must also be true. Otherwise the server's error text
        // is wrapped in a ValidationException.
        return api.getStatus().flatMap(resp -> {
            if (resp.isSuccess() && resp.isPush()) {
                return Observable.just(true);
            }else {
                String error = resp.getError();
                if (TextUtils.isEmpty(error)) {
                    error = resp.getError();
                }
                return Observable.error(new ValidationException(error));
            }
        });
    }

    @Override
    public Observable<Section> getNotificationSettings() {
        return api.getHueState().flatMap(resp -> {
            // The reply counts as usable when the two lists hold at least one entry between them.
            // For example, zero lights and one selected gives a total of 1, which passes.
            int total = ListUtils.sizeOf(resp.getLights()) + ListUtils.sizeOf(resp.getSelected());
            if (resp.isSuccess() && total > 0) {
                return Observable.just(HueEntityMapper.transform(resp));
            } else {
                // The handler below singles out CacheException and answers it with
                // Observable.timer(5, TimeUnit.SECONDS). Any other error goes to Observable.error
                // unchanged, and 36 seconds is passed to timeout last.
                return Observable.error(new CacheException());
            }
        }).retryWhen(upstream -> upstream.flatMap(throwable -> {
            if (throwable instanceof CacheException) {
                // Each timer emission resubscribes upstream, so the state request is sent again
                // about five seconds after each empty reply.
                return Observable.timer(5, TimeUnit.SECONDS);
            } else {
                return Observable.error(throwable);
            }
        })).timeout(36, TimeUnit.SECONDS);
    }
}
