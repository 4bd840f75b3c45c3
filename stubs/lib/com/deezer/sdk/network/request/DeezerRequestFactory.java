// Stand-in for the Deezer Android SDK's DeezerRequestFactory (not served by any registry), written
// from the app's calls: the four requests the app sends.
package com.deezer.sdk.network.request;

public class DeezerRequestFactory {

    private DeezerRequestFactory() {
    }

    public static DeezerRequest requestCurrentUser() {
        return new DeezerRequest(DeezerRequest.Kind.CURRENT_USER, 0, null);
    }

    public static DeezerRequest requestUserPlaylists(long userId) {
        return new DeezerRequest(DeezerRequest.Kind.USER_PLAYLISTS, userId, null);
    }

    public static DeezerRequest requestPlaylistTracks(long playlistId) {
        return new DeezerRequest(DeezerRequest.Kind.PLAYLIST_TRACKS, playlistId, null);
    }

    public static DeezerRequest requestSearchTracks(String query) {
        return new DeezerRequest(DeezerRequest.Kind.SEARCH_TRACKS, 0, query);
    }
}
