/*
 * Callbacks for the loading, success and failure states of a service deletion.
 */
package holi.io.bonjour.presentation.http.entity.service;

public interface ServiceDeleteListener {

    void onDeleteLoading();

    void onDeleteSuccess();

    void onDeleteFailed();
}
