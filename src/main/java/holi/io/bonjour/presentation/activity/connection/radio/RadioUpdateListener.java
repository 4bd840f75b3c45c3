/*
 * Receives the progress of a radio update: start, success with the response text, or failure.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

public interface RadioUpdateListener {

    void onUpdateStarted();

    void onUpdateSuccess(String response);

    void onUpdateFailed();
}
