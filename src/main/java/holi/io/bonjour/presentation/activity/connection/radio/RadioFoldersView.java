/*
 * Receives the outcome of a folder listing request: the folders, an empty result, or a failure.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import java.util.List;

public interface RadioFoldersView {

    void onFoldersLoaded(List<RadioFolderItem> radios);

    void onFoldersEmpty();

    void onFoldersFailed();
}
