package holi.io.bonjour.data.repository;

import android.text.TextUtils;

import holi.io.bonjour.data.entity.mapper.HueEntityMapper;
import holi.io.bonjour.data.exeception.CacheException;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.domain.repository.NotificationRepository;

import io.reactivex.f_2;

import java.util.concurrent.TimeUnit;

/**
 * {@link NotificationRepository} for retrieving setup notification settings.
 */
public class HueRepositoryImpl implements NotificationRepository {

    BonjourApi api;

    @Override
    public f_2<Boolean> isEnabled() {
        return api.getStatus().b(resp -> {
            // Both flags must hold. A successful reply with push off still becomes a
            // ValidationException carrying resp.getError().
            if (resp.isSuccess() && resp.isPush()) {
                return f_2.b(true);
            }else {
                String error = resp.getError();
                if (TextUtils.isEmpty(error)) {
                    error = resp.getError();
                }
                return f_2.b(new ValidationException(error));
            }
        });
    }

    @Override
    public f_2<Section> getNotificationSettings() {
        return api.getHueState().b(resp -> {
            // For example, 3 lights and 0 selected give a total of 3, which is mapped; 0 and 0
            // fail even on success.
            int total = ListUtils.sizeOf(resp.getLights()) + ListUtils.sizeOf(resp.getSelected());
            if (resp.isSuccess() && total > 0) {
                return f_2.b(HueEntityMapper.transform(resp));
            } else {
                // The handler below singles out CacheException and answers it with f_2.b(5,
                // TimeUnit.SECONDS). Any other error goes to f_2.b unchanged, and 36 seconds is
                // passed to e last.
                return f_2.b(new CacheException());
            }
        }).d(upstream -> upstream.b(throwable -> {
            if (throwable instanceof CacheException) {
                return f_2.b(5, TimeUnit.SECONDS);
            } else {
                return f_2.b(throwable);
            }
        })).e(36, TimeUnit.SECONDS);
    }
}
