/*
 * Copies a BonjourEntity field by field into the Bonjour object of the presentation HTTP layer.
 * The method is an instance method, so callers need a mapper instance.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.BonjourEntity;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;

public class BonjourEntityMapper {

    public Bonjour transform(BonjourEntity bonjourEntity) {
        Bonjour bonjour = new Bonjour();
        bonjour.setBiometry(bonjourEntity.isBiometry());
        bonjour.setFirmware(bonjourEntity.getFirmware());
        bonjour.setClock(bonjourEntity.getClock());
        bonjour.setSoftware(bonjourEntity.getSoftware());
        bonjour.setId(bonjourEntity.getId());
        bonjour.setLanguage(bonjourEntity.getLanguage());
        bonjour.setMac(bonjourEntity.getMac());
        bonjour.setLuminosity(bonjourEntity.getLuminosity());
        bonjour.setWifi(bonjourEntity.getWifi());
        bonjour.setUpdatable(bonjourEntity.isUpdatable());
        bonjour.setRegistered(bonjourEntity.getRegistered());
        bonjour.setName(bonjourEntity.getName());
        bonjour.setOnline(bonjourEntity.isOnline());
        bonjour.setMeasurement(bonjourEntity.getMeasurement());
        // The entity getter isVoice_state returns a numeric code, not a boolean. Only the value 2
        // becomes true, and any other value, such as 0 or 1, gives false.
        bonjour.setVoice_state(2 == bonjourEntity.isVoice_state());
        return bonjour;
    }
}
