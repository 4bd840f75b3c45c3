/*
 * Wraps a CompanionServiceResponse in an AlarmGroup named after its service, with
 * SleepCompanionMapper turning its companions into the group's items.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.CompanionServiceResponse;
import holi.io.bonjour.domain.model.AlarmGroup;

public class CompanionServiceMapper {

    public static AlarmGroup transform(CompanionServiceResponse serviceResponse) {
        AlarmGroup group = new AlarmGroup();
        group.setName(serviceResponse.getService());
        group.setItems(SleepCompanionMapper.transform(serviceResponse.getCompanions()));
        return group;
    }

}
