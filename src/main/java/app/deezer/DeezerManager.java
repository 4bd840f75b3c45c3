/*
 * Wraps one shared DeezerConnect session for the app. init restores a saved session once. login
 * runs the SDK authorization dialog and stores the new connection. The request methods send
 * asynchronous SDK queries and forward each outcome to the caller's listener. The connect and
 * loggedIn fields hold this state, and PlayerManager reads connect directly, so init or a
 * completed login must come first; until then every request method does nothing. Each request
 * listener maps the three SDK outcomes to one callback: a parsed result, a null result with no
 * error, or a null result with the exception.
 */
package app.deezer;

import app.deezer.callback.AuthListener;
import app.deezer.callback.PlaylistListener;
import app.deezer.callback.TrackListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.model.User;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.connect.SessionStore;
import com.deezer.sdk.network.connect.event.DialogListener;
import com.deezer.sdk.network.request.DeezerRequest;
import com.deezer.sdk.network.request.DeezerRequestFactory;
import com.deezer.sdk.network.request.event.JsonRequestListener;

import java.util.List;

public class DeezerManager {

    /**
     * Set by init or by saveSession after a completed login; while it is null, every request
     * method skips sending.
     */
    DeezerConnect connect;
    private static final DeezerManager instance = new DeezerManager();
    /**
     * Scopes requested from the user in login's authorization dialog.
     */
    private static final String[] PERMISSIONS = new String[] {"basic_access", "manage_library", "listening_history" };
    /**
     * isLoggedIn returns this flag as is; it is set by a restored session or a completed login and
     * cleared only by logout.
     */
    boolean loggedIn = false;
    /**
     * Makes init run once; it stays true after logout, so a later init call does not restore
     * again.
     */
    boolean initialized = false;

    private DeezerManager()
    {

    }

    public static DeezerManager getInstance()
    {
        return instance;
    }

    public void init(Context context)
    {
        if(initialized)
            return;

        initialized = true;
        DeezerConnect dz = new DeezerConnect(context, "YOUR_DEEZER_APP_ID");

        SessionStore sessionStore = new SessionStore();
        // restore reports whether a stored session was loaded into dz, and that result becomes the
        // login flag.
        loggedIn = sessionStore.restore(dz, context);
        // connect is assigned whether or not a session was restored.
        connect = dz;

        Log.d("DeezerManager", "restore session: " + loggedIn);
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    /**
     * Logs out only when a session is known. If init never ran, the else branch runs it first so a
     * stored session can be restored and then logged out; after an earlier init, that init call
     * returns at once and nothing happens.
     */
    public void logout(Context context)
    {
        if(connect != null && loggedIn) {

            connect.logout(context);
            loggedIn = false;

        } else {

            init(context);
            if(connect != null && loggedIn) {
                connect.logout(context);
                loggedIn = false;
            }
        }
    }

    /**
     * Builds a fresh DeezerConnect instead of reusing connect, and replaces connect only when
     * authorization completes, so a cancelled or failed dialog leaves the previous session in
     * place.
     */
    public void login(final Activity activity, final AuthListener listener) {

        final DeezerConnect dz = new DeezerConnect(activity, "YOUR_DEEZER_APP_ID");

        DialogListener listener2 = new DialogListener() {
            @Override
            public void onComplete(Bundle values) {
                Log.d("DeezerManager", "onComplete");
                // saveSession runs before the listener, so during onAuthResult connect already holds
                // the new instance.
                loggedIn = true;
                saveSession(dz, activity);
                listener.onAuthResult(true, null);
            }

            @Override
            public void onCancel() {
                Log.d("DeezerManager", "onCancel");

                listener.onAuthResult(false, null);
            }

            @Override
            public void onException(Exception e) {
                Log.d("DeezerManager", "onException");
                listener.onAuthResult(false, e);
            }
        };

        // The outcome reaches listener2 through its callbacks, not through a return value.
        dz.authorize(activity, PERMISSIONS, listener2);
        dz.getAccessToken();
    };

    /**
     * Persists the authorized connection and makes it the shared one; connect is replaced even
     * when save reports failure, which is only logged.
     */
    protected void saveSession(DeezerConnect deezerConnect, Context context){

        SessionStore sessionStore = new SessionStore();
        boolean ok = sessionStore.save(deezerConnect, context);
        connect = deezerConnect;

        Log.d("DeezerManager", "save session: " + ok);
    }

    /**
     * The user id comes from getCurrentUserId and is -1 when connect or its current user is null;
     * the request is built with that id either way.
     */
    public void loadPlaylists(final PlaylistListener listener)
    {
        JsonRequestListener listener2 = new JsonRequestListener() {
            public void onResult(Object result, Object requestId) {
                Log.d("DeezerManager", "playlist onResult");
                // The SDK delivers the parsed body as Object; this unchecked cast expects a
                // playlist list.
                List<Playlist> playLists = (List<Playlist>) result;
                listener.onPlaylists(playLists, null);
            }

            public void onUnparsedResult(String requestResponse, Object requestId) {
                Log.d("DeezerManager", "playlist onUnparsedResult");
                // An unparsed body is reported as a null list with no exception, so callers must
                // check for null even when e is null.
                listener.onPlaylists(null, null);
            }

            public void onException(Exception e, Object requestId) {
                Log.d("DeezerManager", "playlist onException");
                listener.onPlaylists(null, e);
            }
        };

        long userId = getCurrentUserId();

        DeezerRequest request = DeezerRequestFactory.requestUserPlaylists(userId);
        request.setId("playlist_id");
        if(connect != null)
            connect.requestAsync(request, listener2);
    }

    /**
     * Receives the single yes/no answer produced by checkUserStatus.
     */
    public interface UserStatusCallback
    {
        void onResult(boolean result);
    }

    /**
     * The callback reports true for a parsed user with status 1 or 2, and false otherwise or on
     * failure. With no connect it is never called.
     */
    public void checkUserStatus(final UserStatusCallback callback)
    {
        JsonRequestListener listener2 = new JsonRequestListener() {
            public void onResult(Object result, Object requestId) {
                Log.d("DeezerManager", "onResult " + result);

                // Example: status 2 reports true, status 0 reports false.
                User user = (User)result;
                int status = user.getStatus();
                Log.d("DeezerManager", "status " + status);
                callback.onResult(status == 1 || status == 2);
            }

            public void onUnparsedResult(String requestResponse, Object requestId) {
                Log.d("DeezerManager", "onUnparsedResult " + requestResponse);
                callback.onResult(false);
            }

            public void onException(Exception e, Object requestId) {
                Log.d("DeezerManager", "onException " + e);
                callback.onResult(false);
            }
        };

        DeezerRequest request = DeezerRequestFactory.requestCurrentUser();
        if(connect != null) {
            connect.requestAsync(request, listener2);
        }
    }

    /**
     * Uses the same three-outcome mapping as loadPlaylists; the request id string is also the
     * same, so requestId cannot tell these responses apart.
     */
    public void getPlaylistTracks(long id, final TrackListener listener) {

        DeezerRequest request = DeezerRequestFactory.requestPlaylistTracks(id);
        request.setId("playlist_id");

        JsonRequestListener listener2 = new JsonRequestListener() {
            public void onResult(Object result, Object requestId) {
                Log.d("DeezerManager", "getTracksFromPlaylist onResult");

                List<Track> track = (List<Track>) result;
                listener.onTracks(track, null);
            }

            public void onUnparsedResult(String requestResponse, Object requestId) {
                Log.d("DeezerManager", "getTracksFromPlaylist onUnparsedResult");

                listener.onTracks(null, null);
            }

            public void onException(Exception e, Object requestId) {
                Log.d("DeezerManager", "getTracksFromPlaylist onException");

                listener.onTracks(null, e);
            }
        };

        if(connect != null)
            connect.requestAsync(request, listener2);
    }

    /**
     * Example: before init, or with no current user on connect, this returns -1.
     */
    public long getCurrentUserId()
    {
        if(connect != null)
        {
            if(connect.getCurrentUser() != null)
            {
                return connect.getCurrentUser().getId();
            }
        }
        return -1;
    }

    /**
     * Forwards results the same way as getPlaylistTracks; nothing is sent while connect is null.
     */
    public void searchTracks(final String title, final TrackListener listener) {

        DeezerRequest request = DeezerRequestFactory.requestSearchTracks(title);
        request.setId("playlist_id");

        JsonRequestListener listener2 = new JsonRequestListener() {
            public void onResult(Object result, Object requestId) {
                List<Track> track = (List<Track>) result;
                Log.d("DeezerManager", "searchTrackByTitle onResult: " + track.size());
                listener.onTracks(track, null);
            }

            public void onUnparsedResult(String requestResponse, Object requestId) {
                Log.d("DeezerManager", "searchTrackByTitle onUnparsedResult");
                listener.onTracks(null, null);
            }

            public void onException(Exception e, Object requestId) {
                Log.d("DeezerManager", "searchTrackByTitle onException");

                listener.onTracks(null, e);
            }
        };

        if(connect != null)
            connect.requestAsync(request, listener2);
    }
}
