/*
 * Reports whether Deezer login succeeded, with any exception the SDK raised.
 */
package app.deezer.callback;

public interface AuthListener
{
    void onAuthResult(boolean result, Exception e);
}
