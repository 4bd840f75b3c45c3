/*
 * Builds an AlarmList from an AlarmGetEntity: the alarm entities go through the static
 * AlarmEntityMapper, and the service flags go through a new ServiceEntityMapper, whose transform
 * is an instance method.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.AlarmGetEntity;
import holi.io.bonjour.domain.model.AlarmList;

public class AlarmGetEntityMapper {

    public static AlarmList transform(AlarmGetEntity entity) {
        AlarmList alarmList = new AlarmList();
        alarmList.setAlarms(AlarmEntityMapper.transform(entity.getList()));
        ServiceEntityMapper serviceEntityMapper = new ServiceEntityMapper();
        alarmList.setRules(serviceEntityMapper.transform(entity.getServices()));
        return alarmList;
    }

}
