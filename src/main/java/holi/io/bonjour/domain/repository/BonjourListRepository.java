package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Credential;
import java.util.List;

import io.reactivex.f_2;

public interface BonjourListRepository {

    f_2<List<Credential>> getBonjourList();
}
