/*
 * Extends Throwable directly, so catch (Exception) misses it; it can carry a message.
 */
package holi.io.bonjour.data.exeception;

public class ParseException2 extends Throwable {

    public ParseException2() {
        super();
    }

    public ParseException2(String msg) {
        super(msg);
    }


}
