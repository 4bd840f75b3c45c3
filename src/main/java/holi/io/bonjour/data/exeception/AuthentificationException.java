/*
 * Checked exception with only a no-argument constructor, carrying no message or cause.
 */
package holi.io.bonjour.data.exeception;

public class AuthentificationException extends Exception {

    public AuthentificationException() {
        super();
    }


}
