/*
 * Track list contract: show CompanionModel tracks or an error, toggle progress, read tracks and
 * emptiness, handle refresh.
 */
package holi.io.bonjour.presentation.view.mvp;

import holi.io.bonjour.domain.model.CompanionModel;

import java.util.List;

public interface TrackListView extends ActivityView {

    void showTracks(List<CompanionModel> track);

    void showTrackError(String message);

    void showTracksProgress();
    void hideTracksProgress();

    List<CompanionModel> getTracks();

    boolean isEmpty();

    void onRefreshTracks();
}
