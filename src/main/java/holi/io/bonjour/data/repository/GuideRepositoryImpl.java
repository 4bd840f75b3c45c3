package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.entity.mapper.GuideEntityDataMapper;
import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Credential;
import holi.io.bonjour.domain.repository.BonjourListRepository;

import io.reactivex.f_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * {@link BonjourListRepository} for retrieving Bonjour List of guide group of Bonjours.
 */
public class GuideRepositoryImpl implements BonjourListRepository {

    BonjourApi api;

    @Override
    public f_2<List<Credential>> getBonjourList() {
        // Here 30 seconds is passed to e before the mapping step, while the other repositories use
        // 45.
        return api.getGuide()
                .e(30, TimeUnit.SECONDS)
                .b(resp -> {
                    List<Credential> list = GuideEntityDataMapper.transform(resp.getGuide());
                    // A null or empty mapped list becomes a ValidationException, so an empty list
                    // is never passed to f_2.b.
                    if (!ListUtils.isNullOrEmpty(list)) {
                        return f_2.b(list);
                    }
                    else {
                        return f_2.b(new ValidationException());
                    }
                });
    }
}
