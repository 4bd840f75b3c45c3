/*
 * Response wrapper around a list of Bonjour records, parsed from JSON on top of ResponseEntity
 * with unknown keys ignored; the list stays null when its key is absent.
 */
package holi.io.bonjour.presentation.http.entity.bonjour;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BonjourGet extends ResponseEntity {
    List<Bonjour> list;

    public List<Bonjour> getList() {
        return list;
    }

    public void setList(List<Bonjour> list) {
        this.list = list;
    }
}
