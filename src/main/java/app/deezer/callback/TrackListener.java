/*
 * Receives track lists from searches or playlist queries; null means failure.
 */
package app.deezer.callback;

import com.deezer.sdk.model.Track;

import java.util.List;

public interface TrackListener
{
    void onTracks(List<Track> tracks, Exception e);
}
