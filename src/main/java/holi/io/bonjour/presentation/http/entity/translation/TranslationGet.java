/*
 * Jackson-bound response that carries a list of Translation rows together with the success flag
 * from ResponseEntity; unknown properties are ignored.
 */
package holi.io.bonjour.presentation.http.entity.translation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;
import holi.io.bonjour.presentation.storage.sql.Translation;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TranslationGet extends ResponseEntity {

    List<Translation> language;

    @Override
    public String toString() {
        // Shows the inherited isSuccess() value and the list's own toString; a null list prints as
        // "null".
        return "TranslationGet{" +
                "success=" + isSuccess() +
                ",language=" + language +
                '}';
    }

    public List<Translation> getLanguage() {
        return language;
    }

    public void setLanguage(List<Translation> language) {
        this.language = language;
    }
}
