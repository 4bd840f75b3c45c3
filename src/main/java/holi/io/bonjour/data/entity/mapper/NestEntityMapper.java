/*
 * Turns maps of Nest devices into a flat list of Account objects and marks the selected ones.
 * Cameras, thermostats and smoke/CO alarms are each mapped by listDevice, keyed by device id, with
 * a category string stored as the nickname, and the three lists are joined in that order.
 * Afterwards, any account whose username equals an id in the selected lists is flagged as
 * verified.
 */
package holi.io.bonjour.data.entity.mapper;

import android.text.TextUtils;

import holi.io.bonjour.data.entity.NestDevicesEntity;
import holi.io.bonjour.data.entity.NestEntity;
import holi.io.bonjour.data.entity.NestResponseEntity;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class NestEntityMapper {

    /**
     * The map key, which is the device id, becomes the username, and the selection match later
     * compares against it.
     */
    public Account transform(String id, NestEntity nestEntity, String nest) {
        Account account = new Account();
        account.setUsername(id);
        account.setAvatar(nestEntity.getName_long());
        account.setToken(nestEntity.getName());
        account.setRegion(nestEntity.getWhere_name());
        account.setNickname(nest);
        return account;
    }

    public List<Account> transform(NestDevicesEntity nestDevicesEntity,
            NestResponseEntity.Selected selected) {
        List<Account> nest = new ArrayList<>();
        nest.addAll(listDevice(nestDevicesEntity.getCameras(), "camera"));
        nest.addAll(listDevice(nestDevicesEntity.getThermostats(), "thermostat"));
        nest.addAll(listDevice(nestDevicesEntity.getSmoke_co_alarms(), "smoke"));

        // Without a selection, no account is marked verified.
        if (null != selected) {
            List<String> selects = new ArrayList<>();
            selects.addAll(ListUtils.emptyIfNull(selected.getThermostats()));
            selects.addAll(ListUtils.emptyIfNull(selected.getCameras()));
            selects.addAll(ListUtils.emptyIfNull(selected.getSmoke_co_alarms()));

            // Matching uses TextUtils.equals, so ids compare by string content. For example,
            // cameras {c1} and thermostats {t1} with selected thermostats [t1] give two accounts,
            // and only t1 is verified.
            if (!ListUtils.isNullOrEmpty(selects)) {
                StreamSupport
                        .stream(nest)
                        .filter(item -> StreamSupport.stream(selects)
                                .anyMatch(select -> TextUtils
                                        .equals(select, item.getUsername())))
                        .forEach(item -> item.setVerified(true));

            }
        }
        return nest;
    }

    /**
     * A null or empty map gives an empty list. Within a category, the order follows the map's
     * iteration order, so it depends on the Map implementation.
     */
    private List<Account> listDevice(Map<String, NestEntity> entityMap, String nestCategory) {
        if (null == entityMap || entityMap.isEmpty()) {
            return new ArrayList<>();
        }
        return StreamSupport.stream(entityMap.entrySet())
                .map(item -> transform(item.getKey(), item.getValue(), nestCategory))
                .collect(Collectors.toList());
    }

}
