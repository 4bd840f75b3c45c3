/*
 * Fills a LoginEntity from a Contact. The contact's name goes to email, its email to model and its
 * phone to pw, so callers must populate the Contact according to this pairing.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.LoginEntity;
import holi.io.bonjour.domain.model.Contact;

public class LoginEntityMapper {

    public LoginEntity transform(Contact user) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setBrand(user.getCompany());
        loginEntity.setEmail(user.getName());
        loginEntity.setLanguage(user.getNote());
        loginEntity.setModel(user.getEmail());
        loginEntity.setOs(user.getTitle());
        loginEntity.setPw(user.getPhone());
        loginEntity.setApp(user.getPhoto());
        return loginEntity;
    }
}
