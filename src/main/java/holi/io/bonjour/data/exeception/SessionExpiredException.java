/*
 * Extends Throwable directly, so handlers for Exception do not catch it.
 */
package holi.io.bonjour.data.exeception;

public class SessionExpiredException extends Throwable {

    public SessionExpiredException() {
        super();
    }


}
