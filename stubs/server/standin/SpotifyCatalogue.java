/*
 * Stand-in for the part of Spotify's web API that the song picker reads (holi.io.library
 * SearchEngine): the signed-in user's playlists, the tracks of a playlist and a track search, put
 * on the BackendStandIn's server. Written from the app's calls, not from Spotify's code. Answers
 * come from the small in-memory catalogue below by real matching; nothing is canned. Every call
 * needs a bearer token (any non-empty one: the stand-in SDK's sign-in issues its own).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class SpotifyCatalogue {

    static final String OWNER = "standin-listener";

    static final class Track {
        final String id, name, artist, album;
        final int durationMs;

        Track(String id, String name, String artist, String album, int durationMs) {
            this.id = id;
            this.name = name;
            this.artist = artist;
            this.album = album;
            this.durationMs = durationMs;
        }
    }

    static final class Playlist {
        final String id, name;
        final List<Track> tracks;

        Playlist(String id, String name, Track... tracks) {
            this.id = id;
            this.name = name;
            this.tracks = Arrays.asList(tracks);
        }
    }

    static final Track DAWN = new Track("standin-track-dawn", "Dawn Chorus", "Lena Park", "Daybreak", 201000);
    static final Track BRIGHT = new Track("standin-track-bright", "Bright Side Up", "The Snooze Buttons", "Daybreak", 184000);
    static final Track SLOW = new Track("standin-track-slow", "Slow Start", "Lena Park", "Half Awake", 232000);
    static final Track ROOFTOP = new Track("standin-track-rooftop", "Rooftop Breakfast", "Cielo", "Half Awake", 176000);
    static final Track OPEN = new Track("standin-track-open", "Open the Curtains", "The Snooze Buttons", "Daybreak", 195000);

    static final List<Playlist> PLAYLISTS = Arrays.asList(
            new Playlist("standin-playlist-morning", "Morning energy", BRIGHT, OPEN, ROOFTOP),
            new Playlist("standin-playlist-soft", "Soft wake-up", DAWN, SLOW));

    static final List<Track> TRACKS = Arrays.asList(DAWN, BRIGHT, SLOW, ROOFTOP, OPEN);

    private SpotifyCatalogue() {
    }

    static void register(BackendStandIn s) {
        for (Track t : TRACKS) s.images.put(cover(t.album), BackendStandIn.color(t.album, true));
        s.on("GET", "/v1/me/playlists", false, r -> myPlaylists(s, r));
        s.on("GET", "/v1/search", false, r -> search(s, r));
        s.onPrefix("GET", "/v1/users/", r -> playlistTracks(s, r));
    }

    /** Album covers are plain images on the stand-in's own server. */
    private static String cover(String album) {
        return "/static/spotify_" + album.toLowerCase(Locale.ROOT).replace(' ', '_') + ".png";
    }

    private static JsonArray images(BackendStandIn s, String album) {
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("url", s.url() + cover(album));
        image.addProperty("width", 48);
        image.addProperty("height", 48);
        images.add(image);
        return images;
    }

    /**
     * Any non-empty bearer token passes here, unlike Spotify, which answers 401 for a token it did
     * not issue or that has expired.
     */
    private static BackendStandIn.Reply unauthorized(BackendStandIn.Req r) {
        String auth = r.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        return token.isEmpty() ? error(401, "No token provided") : null;
    }

    /** GET /v1/me/playlists: {items: [playlist]}. */
    private static Object myPlaylists(BackendStandIn s, BackendStandIn.Req r) {
        BackendStandIn.Reply refused = unauthorized(r);
        if (refused != null) return refused;
        JsonArray items = new JsonArray();
        // Every playlist comes back at once and limit and offset are ignored, unlike Spotify,
        // which pages this list (20 by default).
        for (Playlist p : PLAYLISTS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("uri", "spotify:playlist:" + p.id);
            JsonObject owner = new JsonObject();
            owner.addProperty("id", OWNER);
            o.add("owner", owner);
            o.add("images", images(s, p.tracks.get(0).album));
            JsonObject tracks = new JsonObject();
            tracks.addProperty("total", p.tracks.size());
            o.add("tracks", tracks);
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("total", items.size());
        return o;
    }

    /** GET /v1/users/{owner}/playlists/{id}/tracks: {items: [{track}]}; 404 for another playlist. */
    private static Object playlistTracks(BackendStandIn s, BackendStandIn.Req r) {
        BackendStandIn.Reply refused = unauthorized(r);
        if (refused != null) return refused;
        String[] seg = r.path.split("/");   // "", v1, users, owner, playlists, id, tracks
        if (seg.length == 7 && seg[3].equals(OWNER) && seg[4].equals("playlists") && seg[6].equals("tracks")) {
            for (Playlist p : PLAYLISTS) {
                if (p.id.equals(seg[5])) {
                    JsonArray items = new JsonArray();
                    for (Track t : p.tracks) {
                        JsonObject item = new JsonObject();
                        item.add("track", json(s, t));
                        items.add(item);
                    }
                    JsonObject o = new JsonObject();
                    o.add("items", items);
                    o.addProperty("total", items.size());
                    return o;
                }
            }
        }
        return error(404, "Not found.");
    }

    /**
     * GET /v1/search?q=...&type=track: tracks whose name or artist holds every word of q, ignoring
     * case; a word "artist:x" must be in the artist's name. Another type or an empty q is refused.
     */
    private static Object search(BackendStandIn s, BackendStandIn.Req r) {
        BackendStandIn.Reply refused = unauthorized(r);
        if (refused != null) return refused;
        String q = r.query.get("q");
        if (q == null || q.trim().isEmpty()) return error(400, "No search query");
        // Only type=track is accepted, unlike Spotify, which also takes other types and
        // comma-separated lists of them; matches are not paged either.
        if (!"track".equals(r.query.get("type"))) return error(400, "Unsupported type");
        String[] words = q.trim().toLowerCase(Locale.ROOT).split("\\s+");
        JsonArray items = new JsonArray();
        for (Track t : TRACKS) {
            boolean all = true;
            for (String w : words) {
                boolean hit = w.startsWith("artist:")
                        ? t.artist.toLowerCase(Locale.ROOT).contains(w.substring(7))
                        : (t.name + " " + t.artist).toLowerCase(Locale.ROOT).contains(w);
                if (!hit) {
                    all = false;
                    break;
                }
            }
            if (all) items.add(json(s, t));
        }
        JsonObject tracks = new JsonObject();
        tracks.add("items", items);
        tracks.addProperty("total", items.size());
        JsonObject o = new JsonObject();
        o.add("tracks", tracks);
        return o;
    }

    private static JsonObject json(BackendStandIn s, Track t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("uri", "spotify:track:" + t.id);
        o.addProperty("duration_ms", t.durationMs);
        JsonArray artists = new JsonArray();
        JsonObject artist = new JsonObject();
        artist.addProperty("name", t.artist);
        artists.add(artist);
        o.add("artists", artists);
        JsonObject album = new JsonObject();
        album.addProperty("name", t.album);
        album.add("images", images(s, t.album));
        o.add("album", album);
        return o;
    }

    private static BackendStandIn.Reply error(int code, String message) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("status", code);
        e.addProperty("message", message);
        o.add("error", e);
        return BackendStandIn.Reply.json(code, o);
    }
}
