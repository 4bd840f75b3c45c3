/*
 * Handles Spotify sign-in and player setup as a process-wide singleton. connect opens the browser
 * login, the activity hands the result to manageResult, and a returned token goes to
 * connectWithToken; tryConnectWithToken does the same with the token saved earlier.
 * connectWithToken creates the SDK player and, once it is ready, saves the token and expiry in
 * shared preferences, marks the manager connected, keeps the player for SpotifyPlayer and reports
 * to the ConnectionState callback.
 */
package holi.io.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.Spotify;

public class SpotifyConnectionManager{

    public static final int REQUEST_CODE = 1005;
    public static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_SPOTIFY_CLIENT_SECRET";
    private static final String REDIRECT_URI = "bonjour-spotify://callback";

    private static final String PREF_SPOTIFY_TOKEN = "preferences_holi_spotify_token";
    private static final String PREF_SPOTIFY_EXPIRES = "preferences_holi_spotify_expires";

    /**
     * Set only by getInstance(Context); getInstance() and setPlayer read it without creating it.
     */
    static SpotifyConnectionManager mInstance;

    /**
     * May be null, in which case connection results are not reported.
     */
    protected  ConnectionState mConnectionState;
    private Context context;

    private int mExpires = 0;
    /**
     * Set true only when a player initializes and false by disconnect; it is not restored from
     * preferences.
     */
    private boolean mIsConnected = false;
    private Player mPlayer;

    private SpotifyConnectionManager(Context context){
        this.context = context;
    }

    /**
     * HTTP Basic value: CLIENT_ID and CLIENT_SECRET joined by a colon and Base64-encoded with
     * NO_WRAP so no line break is added.
     */
    public static String getAuthentification(){
        return "Basic " + Base64.encodeToString(new String(CLIENT_ID+":"+ CLIENT_SECRET).getBytes(), Base64.NO_WRAP);
    }

    /**
     * Opens the browser login with the user-read-private and streaming scopes unless already
     * connected and not forced. Returns true only when no activity can handle the login; false
     * covers both an opened login and doing nothing.
     */
    public boolean connect(boolean force, Activity activity){
        //if not connected
        if(!isConnected() || force){
        AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(CLIENT_ID, AuthenticationResponse.Type.TOKEN, REDIRECT_URI);
            builder.setScopes(new String[]{"user-read-private", "streaming"});
            AuthenticationRequest request = builder.build();
            try {
                //open login intent
                AuthenticationClient.openLoginInBrowser(activity, request);
            }catch(ActivityNotFoundException e){
                //if no such intent
                return true;
            }
        }
        return false;
    }

    public boolean isConnected(){
        return mIsConnected;
    }

    public void disconnect(){
        // The saved expiry and the player are left in place.
        setToken("");
        mIsConnected = false;
    }

    /**
     * Get the singleton instance of connection manager.
     * @return the mInstance
     */
    public static SpotifyConnectionManager getInstance(Context context) {
        // A later call replaces the stored context, so preferences and player setup use the most
        // recent caller's context.
        if(mInstance == null)
            mInstance = new SpotifyConnectionManager(context);
        else
            mInstance.context = context;
        return mInstance;
    }

    public static SpotifyConnectionManager getInstance() {
        return mInstance;
    }

    /**
     * Token and expiry share one private preferences file named after the token key; a missing
     * token reads as an empty string and a missing expiry as -1.
     */
    public String getToken(){
        return context.getSharedPreferences(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, Context.MODE_PRIVATE).getString(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, "");
    }

    static String getToken(Context context){
        return context.getSharedPreferences(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, Context.MODE_PRIVATE).getString(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, "");
    }

    protected static void setToken(Context context, String token){
        SharedPreferences.Editor editor = context.getSharedPreferences(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, Context.MODE_PRIVATE).edit();
        editor.putString(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, token);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    protected static void setExpire(Context context, int expires){
        SharedPreferences.Editor editor = context.getSharedPreferences(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, Context.MODE_PRIVATE).edit();
        editor.putInt(SpotifyConnectionManager.PREF_SPOTIFY_EXPIRES, expires);
        editor.commit();
    }

    protected void setExpire(int expires){
        SharedPreferences.Editor editor = context.getSharedPreferences(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_SPOTIFY_EXPIRES, expires);
        editor.commit();
    }

    protected void setToken(String token){
        SharedPreferences.Editor editor = context.getSharedPreferences(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, Context.MODE_PRIVATE).edit();
        editor.putString(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, token);
        editor.commit();
    }

    public int getExpire(){
        return context.getSharedPreferences(SpotifyConnectionManager.PREF_SPOTIFY_TOKEN, Context.MODE_PRIVATE).getInt(SpotifyConnectionManager.PREF_SPOTIFY_EXPIRES, -1);
    }

    public void setConnectionState(ConnectionState mConnectionState) {
        this.mConnectionState = mConnectionState;
    }

    public Player getPlayer() {
        return mPlayer;
    }

    protected static void setPlayer(Player mPlayer) {
        // Writes through the singleton, so getInstance(Context) must have run first.
        SpotifyConnectionManager.getInstance().mPlayer = mPlayer;
    }

    public void connectWithToken(String token, int expires){
        // Player creation is asynchronous; nothing is saved or marked connected until
        // onInitialized runs.
        Config playerConfig = new Config(context, token, CLIENT_ID);
        Spotify.getPlayer(playerConfig, this, new com.spotify.sdk.android.player.SpotifyPlayer.InitializationObserver() {
            @Override
            public void onInitialized(com.spotify.sdk.android.player.SpotifyPlayer spotifyPlayer) {
                Log.d("SPOTIFY", "CONTEXT "+context);
                // Saving only after initialization means tryConnectWithToken later reuses a token
                // that has already produced a player.
                SpotifyConnectionManager.setToken(context, token);
                setExpire(expires);
                mIsConnected = true;
                setPlayer(spotifyPlayer);
                if(mConnectionState != null){
                    mConnectionState.onConnectionSuccess(token);
                }
            }

            @Override
            public void onError(Throwable error) {
                // The stored token and the connected flag are left unchanged on failure.
                Log.e("MainActivity", "Could not initialize player: " + error.getMessage());
                if(mConnectionState != null){
                    mConnectionState.onConnectionFailed();
                }
            }
        });
    }

    public void manageResult(int requestCode, Intent intent) {

        AuthenticationResponse response = AuthenticationClient.getResponse(requestCode, intent);

        // Any response type other than TOKEN is reported as a failure.
        if (response.getType() == AuthenticationResponse.Type.TOKEN) {

            connectWithToken(response.getAccessToken(), response.getExpiresIn());
        }
        else if(mConnectionState != null){
            mConnectionState.onConnectionFailed();
        }
    }

    public void tryConnectWithToken(ConnectionState connectionState){
        String token = this.getToken();
        // A missing or empty token fails at once on the given callback without keeping it;
        // otherwise the callback is stored for the asynchronous result, and a never-saved expiry
        // is passed on as -1.
        if(token != null && !token.isEmpty()){
            mConnectionState = connectionState;
            connectWithToken(token, this.getExpire());
        }else{
            connectionState.onConnectionFailed();
        }
    }

    /**
     * Pauses and seeks to position 0, ignoring both SDK results; with no player it does nothing.
     */
    public void stop(){
        if (mPlayer != null)
            mPlayer.pause(new Player.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(com.spotify.sdk.android.player.Error error) {

                }
            });
        if (mPlayer != null)
            mPlayer.seekToPosition(new Player.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(com.spotify.sdk.android.player.Error error) {

                }
            }, 0);
    }

    /**
     * Stops, clears SpotifyPlayer's listeners and progress timer, then releases the SDK player, so
     * getPlayer returns null until connectWithToken succeeds again.
     */
    public void destroy(){
        stop();
        SpotifyPlayer.getInstance().destroy();
        Spotify.destroyPlayer(mPlayer);
        mPlayer = null;
    }

    /**
     * Outcome callback for connectWithToken; success carries the access token used.
     */
    public interface ConnectionState {
        void onConnectionSuccess(String accessToken);

        void onConnectionFailed();
    }
}
