/*
 * Holds a single string id behind a plain getter and setter.
 */
package holi.io.bonjour.presentation.http.entity.alarm;

public class AlarmDelete{

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
