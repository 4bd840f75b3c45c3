// Part of the plain stand-in for the Deezer Android SDK (not served by any registry), written from
// the app's calls: the small in-memory catalogue that the stand-in DeezerConnect answers requests
// from (the signed-in user, the user's playlists, a playlist's tracks, a track search) and that the
// stand-in TrackPlayer takes track lengths from. Nothing is canned: every answer is looked up or
// matched here.
package com.deezer.sdk.network.request;

import com.deezer.sdk.model.Album;
import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StandInCatalogue {

    /**
     * The account every stand-in sign-in completes as: an unpaid one (status 0).
     */
    public static final User USER = new User(1001L, 0);

    private static final Album FIRST_LIGHT = new Album("First Light", "");
    private static final Album QUIET_HOURS = new Album("Quiet Hours", "");

    private static final List<Track> TRACKS = Collections.unmodifiableList(Arrays.asList(
            new Track(3001L, "Morning Light", "The Early Birds", 215, FIRST_LIGHT),
            new Track(3002L, "Sunrise Walk", "Nova Lane", 187, FIRST_LIGHT),
            new Track(3003L, "Coffee First", "The Alarm Clocks", 162, FIRST_LIGHT),
            new Track(3004L, "Wake Up Slowly", "Mila Rivers", 240, QUIET_HOURS),
            new Track(3005L, "Birdsong Avenue", "The Early Birds", 198, QUIET_HOURS),
            new Track(3006L, "Rise and Shine", "Nova Lane", 175, QUIET_HOURS)));

    private static final List<Playlist> PLAYLISTS = Collections.unmodifiableList(Arrays.asList(
            new Playlist(2001L, "Wake-up songs", "", 3001L, 3002L, 3003L, 3005L),
            new Playlist(2002L, "Gentle mornings", "", 3004L, 3005L, 3006L)));

    private StandInCatalogue() {
    }

    /**
     * The playlists of a user; an unknown user has none.
     */
    public static List<Playlist> playlistsOf(long userId) {
        return userId == USER.getId() ? new ArrayList<>(PLAYLISTS) : new ArrayList<Playlist>();
    }

    /**
     * The tracks of a playlist in its order, or null for an unknown playlist.
     */
    public static List<Track> tracksOf(long playlistId) {
        for (Playlist playlist : PLAYLISTS) {
            if (playlist.getId() == playlistId) {
                List<Track> tracks = new ArrayList<>();
                for (long id : playlist.getTrackIds()) tracks.add(track(id));
                return tracks;
            }
        }
        return null;
    }

    public static Track track(long id) {
        for (Track track : TRACKS) {
            if (track.getId() == id) return track;
        }
        return null;
    }

    /**
     * Tracks whose title or artist holds every word of the query, ignoring case. A blank query
     * matches nothing.
     */
    public static List<Track> searchTracks(String query) {
        List<Track> found = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) return found;
        for (Track track : TRACKS) {
            String text = (track.getTitle() + " " + track.getArtist()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!text.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) found.add(track);
        }
        return found;
    }
}
