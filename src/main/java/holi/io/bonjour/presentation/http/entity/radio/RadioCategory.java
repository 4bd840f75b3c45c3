/*
 * Jackson-bound pair of one RadioHead and a list of RadioElement entries, filled through the
 * setters under the JSON names head and body. Unknown JSON properties are skipped rather than
 * failing the parse.
 */
package holi.io.bonjour.presentation.http.entity.radio;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RadioCategory {


    RadioHead head;
    List<RadioElement> body;

    public RadioHead getHead() {
        return head;
    }

    public void setHead(RadioHead head) {
        this.head = head;
    }

    public List<RadioElement> getBody() {
        return body;
    }

    public void setBody(List<RadioElement> body) {
        this.body = body;
    }

    /**
     * Builds the text from the toString of head and of the list; a null head or body prints as
     * "null".
     */
    @Override
    public String toString() {
        return "RadioCategory{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }
}
