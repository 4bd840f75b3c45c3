package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.entity.mapper.GuideEntityDataMapper;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Credential;
import holi.io.bonjour.domain.repository.BonjourListRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * {@link BonjourListRepository} for retrieving Bonjour List of guide group of Bonjours.
 */
public class GuideRepositoryImpl implements BonjourListRepository {

    BonjourApi api;

    @Override
    public Observable<List<Credential>> getBonjourList() {
        // Here 30 seconds is passed to timeout before the mapping step, while the other repositories
        // use 45.
        return api.getGuide()
                .timeout(30, TimeUnit.SECONDS)
                .flatMap(resp -> {
                    List<Credential> list = GuideEntityDataMapper.transform(resp.getGuide());
                    // A null or empty mapped list becomes a ValidationException, so an empty list
                    // is never passed to Observable.just.
                    if (!ListUtils.isNullOrEmpty(list)) {
                        return Observable.just(list);
                    }
                    else {
                        return Observable.error(new ValidationException());
                    }
                });
    }
}
