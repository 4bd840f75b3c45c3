// Stand-in for the Deezer Android SDK's DeezerRequest (not served by any registry), written from
// the app's calls: one API request, made by DeezerRequestFactory, with the id the app tags it with.
package com.deezer.sdk.network.request;

public class DeezerRequest {

    enum Kind {
        CURRENT_USER,
        USER_PLAYLISTS,
        PLAYLIST_TRACKS,
        SEARCH_TRACKS
    }

    final Kind kind;
    final long target;
    final String query;
    private String id;

    DeezerRequest(Kind kind, long target, String query) {
        this.kind = kind;
        this.target = target;
        this.query = query;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The answer from the stand-in catalogue: a User, a List of Playlist, a List of Track, or null
     * when the playlist asked for does not exist.
     */
    public Object answer() {
        switch (kind) {
            case CURRENT_USER:
                return StandInCatalogue.USER;
            case USER_PLAYLISTS:
                return StandInCatalogue.playlistsOf(target);
            case PLAYLIST_TRACKS:
                return StandInCatalogue.tracksOf(target);
            default:
                return StandInCatalogue.searchTracks(query);
        }
    }
}
