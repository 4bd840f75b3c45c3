/*
 * Extends Throwable directly, so catch (Exception e) blocks do not catch it.
 */
package holi.io.bonjour.data.exeception;

public class CacheException extends Throwable {

    public CacheException() {
        super();
    }


}
