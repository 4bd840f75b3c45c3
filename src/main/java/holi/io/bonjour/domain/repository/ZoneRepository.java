package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Item;
import java.util.List;

import io.reactivex.f_2;

public interface ZoneRepository {

    f_2<List<Item>> getZones();
}
