/*
 * Checked exception with no message or cause; only a no-argument constructor exists.
 */
package holi.io.bonjour.data.exeception;

public class DeviceStatusException extends Exception {


    public DeviceStatusException() {
        super();
    }


}
