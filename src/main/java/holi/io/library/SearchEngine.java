/*
 * Sends authorised GET requests to Spotify's web API and turns the JSON replies into SearchResult
 * lists. Each public method builds its URL and hands a Reader to get, which adds the bearer token,
 * enqueues the call on the shared OkHttp client and runs the Reader on the callback thread. Every
 * outcome is posted through mainHandler: a list on success, or onFailed for a network error, a
 * non-success status, a missing body or a reply the Reader cannot read.
 */
package holi.io.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import holi.io.bonjour.data.remote.NetworkClientSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of Spotify's web API for the song picker: the user's playlists, the tracks of a playlist
 * and a track search. Requests carry the access token that SpotifyConnectionManager stored and go
 * through the app's shared HTTP client; results are handed to the listener on the main thread.
 */
public class SearchEngine {

    public static final String API_URL = "https://api.spotify.com";

    /**
     * One of the two methods is called per request, on the main thread.
     */
    public interface OnSearchResult {
        void onSuccess(List<SearchResult> results);

        void onFailed();
    }

    /**
     * A playlist (name in songName, its id and its owner's id) or a track (name, uri, duration in
     * milliseconds, and for a playlist's track that playlist and owner).
     */
    public static class SearchResult {

        String image;
        String songName;
        String playlistId;
        String userid;
        String uri;
        /**
         * Milliseconds; 0 when the reply has no duration_ms, and left 0 for playlists.
         */
        int duration;

        public String getImage() {
            return image;
        }

        public String getSongName() {
            return songName;
        }

        public String getPlaylistId() {
            return playlistId;
        }

        public String getUserid() {
            return userid;
        }

        public String getUri() {
            return uri;
        }

        public int getDuration() {
            return duration;
        }
    }

    /**
     * Only searchPlayList reads this; search and getPlayList are given a context per call. The
     * no-argument constructor leaves it null.
     */
    private Context context;
    /**
     * Bound to the main looper so listener calls reach the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SearchEngine() {
    }

    public SearchEngine(Context context) {
        this.context = context;
    }

    /**
     * GET /v1/search for tracks: the song name, and the artist as an "artist:" filter when set.
     */
    public void search(SearchEntity entity, Context context, OnSearchResult listener) {
        StringBuilder query = new StringBuilder();
        // Both parts are trimmed, then the whole: song " Yellow " with artist "Coldplay" gives
        // "Yellow artist:Coldplay", and no song with artist "Coldplay" gives "artist:Coldplay".
        if (entity.getSongName() != null) query.append(entity.getSongName().trim());
        if (entity.getArtistName() != null) query.append(" artist:").append(entity.getArtistName().trim());
        Uri url = Uri.parse(API_URL + "/v1/search").buildUpon()
                .appendQueryParameter("q", query.toString().trim())
                .appendQueryParameter("type", "track")
                .build();
        get(context, url.toString(), listener, reply -> {
            List<SearchResult> results = new ArrayList<>();
            JsonObject tracks = reply.getAsJsonObject("tracks");
            // A reply without tracks gives an empty list, reported as success.
            if (tracks != null) {
                for (JsonElement item : tracks.getAsJsonArray("items")) {
                    results.add(toTrack(item.getAsJsonObject(), null, null));
                }
            }
            return results;
        });
    }

    /**
     * GET /v1/me/playlists: the signed-in user's playlists.
     */
    public void getPlayList(Context context, OnSearchResult listener) {
        get(context, API_URL + "/v1/me/playlists", listener, reply -> {
            List<SearchResult> results = new ArrayList<>();
            // A reply without items makes this loop throw; get catches it and reports onFailed.
            for (JsonElement item : reply.getAsJsonArray("items")) {
                JsonObject playlist = item.getAsJsonObject();
                SearchResult result = new SearchResult();
                result.songName = text(playlist, "name");
                result.playlistId = text(playlist, "id");
                result.uri = text(playlist, "uri");
                result.image = firstImage(playlist.getAsJsonArray("images"));
                JsonObject owner = playlist.getAsJsonObject("owner");
                // A playlist without an owner gets a null userid.
                result.userid = owner != null ? text(owner, "id") : null;
                results.add(result);
            }
            return results;
        });
    }

    /**
     * GET /v1/users/{owner}/playlists/{playlist}/tracks: the tracks of one playlist.
     */
    public void searchPlayList(String ownerUserId, String playlistId, OnSearchResult listener) {
        // Both ids are encoded, so a character such as / cannot change the path.
        String url = API_URL + "/v1/users/" + Uri.encode(ownerUserId) + "/playlists/" + Uri.encode(playlistId) + "/tracks";
        get(context, url, listener, reply -> {
            List<SearchResult> results = new ArrayList<>();
            for (JsonElement item : reply.getAsJsonArray("items")) {
                JsonElement track = item.getAsJsonObject().get("track");
                // Entries whose track is absent or JSON null are skipped.
                if (track != null && track.isJsonObject()) {
                    results.add(toTrack(track.getAsJsonObject(), ownerUserId, playlistId));
                }
            }
            return results;
        });
    }

    /**
     * Turns a parsed reply into results; it runs off the main thread and may throw, which counts
     * as failure.
     */
    interface Reader {
        List<SearchResult> read(JsonObject reply);
    }

    private void get(Context context, String url, OnSearchResult listener, Reader reader) {
        // The token is read as each request is built, so a newly stored token is used by the next
        // call.
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", "Bearer " + SpotifyConnectionManager.getToken(context))
                .get()
                .build();
        NetworkClientSingleton.getInstance(context).getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure: there is no reply to read.
                mainHandler.post(listener::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // null stands for failure from here to the posted callback.
                List<SearchResult> results = null;
                try {
                    // A non-2xx status or a missing body leaves results null.
                    if (response.isSuccessful() && response.body() != null) {
                        // A reply that is not a JSON object throws here and is caught below.
                        results = reader.read(JsonParser.parseString(response.body().string()).getAsJsonObject());
                    }
                } catch (IOException | RuntimeException e) {
                    results = null;
                } finally {
                    // Closed in every case, also after a parse error, to release the connection.
                    response.close();
                }
                // Copied into an effectively final local for the lambda.
                List<SearchResult> found = results;
                mainHandler.post(() -> {
                    if (found != null) listener.onSuccess(found);
                    else listener.onFailed();
                });
            }
        });
    }

    private static SearchResult toTrack(JsonObject track, String ownerUserId, String playlistId) {
        SearchResult result = new SearchResult();
        result.songName = text(track, "name");
        result.uri = text(track, "uri");
        // getAsInt throws on a non-numeric value, which turns the whole reply into onFailed.
        result.duration = track.has("duration_ms") ? track.get("duration_ms").getAsInt() : 0;
        JsonObject album = track.getAsJsonObject("album");
        // The track's image is its album's first image, null without an album.
        result.image = album != null ? firstImage(album.getAsJsonArray("images")) : null;
        result.userid = ownerUserId;
        result.playlistId = playlistId;
        return result;
    }

    private static String firstImage(JsonArray images) {
        // No images gives null; otherwise the url of the first entry.
        if (images == null || images.size() == 0) return null;
        return text(images.get(0).getAsJsonObject(), "url");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // A missing key and JSON null both give null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
