/*
 * Extends Throwable, not Exception, and optionally carries an error text as its message.
 */
package holi.io.bonjour.data.exeception;

public class ServerException extends Throwable {


    public ServerException() {
        super();
    }

    public ServerException(String error) {
        super(error);
    }


}
