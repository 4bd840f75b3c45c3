package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.ContactGroup;
import java.util.Collection;

import io.reactivex.f_2;

public interface ContactRepository {

    f_2<Collection<ContactGroup>> getContacts();
}
