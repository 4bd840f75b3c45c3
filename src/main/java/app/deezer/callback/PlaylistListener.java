/*
 * Receives user playlists; a null list signals failure, and e may be null.
 */
package app.deezer.callback;

import com.deezer.sdk.model.Playlist;

import java.util.List;

public interface PlaylistListener
{
    void onPlaylists(List<Playlist> playlists, Exception e);
}
