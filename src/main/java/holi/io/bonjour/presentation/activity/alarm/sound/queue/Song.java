/*
 * Mutable song record shared between QueueAdapter and its rows: display fields, playback state,
 * show state, progress against duration, an id string and a source type that picks the player.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

/**
 * Song bean
 */

public class Song {

    /**
     * showState values; SHOW_STATE (1) equals STATE_PLAYING, so rows comparing showState with
     * STATE_PLAYING are testing for SHOW_STATE.
     */
    public static final int FIRST_STATE = 0;
    public static final int SHOW_STATE = 1;

    public static final int STATE_IDLE = FIRST_STATE;
    public static final int STATE_PLAYING = SHOW_STATE;
    public static final int STATE_PAUSED = SHOW_STATE + 1;
    /**
     * Rows treat type 1 (FIRST_TYPE) as toggled by string id through SpotifyPlayer and type 3
     * (LAST_TYPE) as toggled through PlayerManager with the id parsed as a long.
     */
    public static final int FIRST_TYPE = 1;
    public static final int LAST_TYPE = 3;

    String imageUrl;
    String title;
    String uri;
    /**
     * progress and duration share one unit; a row draws progress divided by duration, e.g. 30 of
     * 120 gives 0.25.
     */
    int progress;
    int duration;
    int state;
    int showState;

    /**
     * Key matched by player callbacks and adapter lookups; for type 3 it is parsed as a long.
     */
    String songId;
    int sourceType;

    String userId;

    public Song() {
    }

    public Song(String imageUrl, String title, int duration, int state, int showState) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.duration = duration;
        this.state = state;
        this.showState = showState;
    }

    /**
     * Leaves duration at 0 and songId null.
     */
    public Song(String imageUrl, String title, String userId, String uri, int state, int showState, int sourceType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.userId = userId;
        this.uri = uri;
        this.state = state;
        this.showState = showState;
        this.sourceType = sourceType;
    }

    /**
     * Fills the display fields through the five-argument constructor, then adds id and source
     * type.
     */
    public Song(String imageUrl, String title, int duration, int state, int showState, String songId, int sourceType) {
        this(imageUrl, title, duration, state, showState);
        this.songId = songId;
        this.sourceType = sourceType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUri() {
        return uri;
    }

    public String getSongId() {
        return songId;
    }

    public int getSourceType() {
        return sourceType;
    }

}
