/*
 * Converts between the stored companion entity and the domain companion model in both directions,
 * for single items or whole lists. The entity's mac, name and selected map to the model's address,
 * label and active. The list methods apply the single-item methods through the backported stream
 * API. Every method is static, so the public constructor is not needed to use them.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.SleepCompanionEntity;
import holi.io.bonjour.domain.model.CompanionModel;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SleepCompanionMapper {


    public SleepCompanionMapper() {
        // do nothing
    }

    /**
     * Copies address, label and active into a new entity. A null companion throws
     * NullPointerException at the first getter.
     */
    public static SleepCompanionEntity transformToEntity(CompanionModel companion) {
        final SleepCompanionEntity entity = new SleepCompanionEntity();
        entity.setMac(companion.getAddress());
        entity.setName(companion.getLabel());
        entity.setSelected(companion.getActive());
        return entity;
    }

    public static CompanionModel transform(SleepCompanionEntity entity) {
        final CompanionModel companion = new CompanionModel();
        companion.setLabel(entity.getName());
        companion.setAddress(entity.getMac());
        companion.setActive(entity.isSelected());
        return companion;
    }

    /**
     * Keeps input order, so element i of the result comes from element i of the input. An empty
     * list gives an empty list, and a null element throws.
     */
    public static List<CompanionModel> transform(List<SleepCompanionEntity> entities) {
        return StreamSupport.stream(entities)
                .map(SleepCompanionMapper::transform)
                .collect(Collectors.toList());
    }

    public static List<SleepCompanionEntity> transformToEntity(List<CompanionModel> companions) {
        return StreamSupport.stream(companions)
                .map(SleepCompanionMapper::transformToEntity)
                .collect(Collectors.toList());
    }


}
