/*
 * Converts ExampleEntity items into ContactGroup objects, either singly or as a collection,
 * copying title to name, image to id and content to members.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.ExampleEntity;
import holi.io.bonjour.domain.model.ContactGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ExampleEntityMapper {

    public static ContactGroup transform(ExampleEntity item) {
        ContactGroup contact = new ContactGroup();
        contact.setName(item.getTitle());
        contact.setId(item.getImage());
        contact.setMembers(item.getContent());
        return contact;
    }

    /**
     * Accepts any Collection and returns a new ArrayList in the collection's iteration order.
     */
    public static Collection<ContactGroup> transform(Collection<ExampleEntity> items) {
        List<ContactGroup> groups = new ArrayList<>();
        StreamSupport.stream(items).forEach(item -> groups.add(transform(item)));
        return groups;
    }

}
