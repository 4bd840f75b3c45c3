/*
 * Fills a RegisterEntity from a Device using nine fixed pairings, for example serial to email,
 * status to firstname, owner to lastname and name to pw. Model is the only value copied to a
 * setter of the same name.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.RegisterEntity;
import holi.io.bonjour.domain.model.Device;

public class RegisterEntityMapper {

    public RegisterEntity transform(Device device) {
        RegisterEntity registerEntity = new RegisterEntity();
        registerEntity.setBrand(device.getFirmware());
        registerEntity.setEmail(device.getSerial());
        registerEntity.setFirstname(device.getStatus());
        registerEntity.setLastname(device.getOwner());
        registerEntity.setLanguage(device.getLocation());
        registerEntity.setOs(device.getMac());
        registerEntity.setPw(device.getName());
        registerEntity.setModel(device.getModel());
        registerEntity.setApp(device.getNote());
        return registerEntity;
    }

}
