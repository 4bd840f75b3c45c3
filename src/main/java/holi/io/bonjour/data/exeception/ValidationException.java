/*
 * Extends Throwable rather than Exception, and carries an optional message string.
 */
package holi.io.bonjour.data.exeception;

public class ValidationException extends Throwable{


 public ValidationException() {
  super();
 }

 public ValidationException(String msg) {
  super(msg);
 }


}
