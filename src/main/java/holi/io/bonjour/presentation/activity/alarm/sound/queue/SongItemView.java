/*
 * List row that shows one Song's cover, title, progress bar and play/pause button and keeps them
 * in step with two players. Each row registers itself on both PlayerManager and SpotifyPlayer, so
 * every event reaches every row; callbacks first push the new state into the shared QueueAdapter's
 * songs, then rebind only the row whose song id matches. Clicks either toggle playback through the
 * player matching the song's source type or record the song as the chosen one in SpotifyPrefs and
 * refresh the whole list so each row's highlight is recomputed.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

import app.deezer.PlayerManager;
import app.deezer.callback.PlaybackListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import holi.io.bonjour.data.PicassoHolderSingleton;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.component.ImageHorizontalProgress;
import holi.io.bonjour.presentation.view.component.RelativeHorizontalLayoutProgress;
import holi.io.bonjour.presentation.view.component.TextViewHorizontalProgress;
import holi.io.library.SpotifyPlayer;

/**
 * List row showing a song with its playback state and progress.
 */

public class SongItemView extends RelativeLayout implements PlaybackListener, SpotifyPlayer.PlayerProgressListener {

    ImageHorizontalProgress stateButton;
    ImageView coverView;
    RelativeHorizontalLayoutProgress progressLayout;
    TextViewHorizontalProgress titleView;
    CircularProgressView progressView;

    Drawable playIcon;
    Drawable pauseIcon;

    int playingColor;
    int idleColor;
    PlayerManager remote;

    SpotifyPlayer player;

    SpotifyPrefs songStorage;

    public SongItemView(Context context) {
        super(context);
    }

    /**
     * Flips the local state and icon at once, an idle song going to playing, before asking the
     * player to toggle; later player callbacks overwrite this state.
     */
    void onStateClick() {
        if (song.getState() == Song.STATE_PLAYING) {
            song.setState(Song.STATE_PAUSED);
            stateButton.setImageDrawable(playIcon);
        } else {
            song.setState(Song.STATE_PLAYING);
            stateButton.setImageDrawable(pauseIcon);
        }
        togglePlayback();
    }

    /**
     * app must be set before this runs, since it is passed to PlayerManager.getInstance; a null
     * player is skipped.
     */
    public void register() {

        remote = PlayerManager.getInstance(app);
        player = SpotifyPlayer.getInstance();

        if (remote != null) {
            remote.addListener(this);
        }

        if (player != null) {
            player.addListener(this);
        }

    }

    void onContainerClick() {
        // showState equal to STATE_PLAYING (1, same as SHOW_STATE) marks a selectable row: type 1
        // stores the string id, type 3 parses it as a long, other types store nothing.
        // notifyDataSetChanged makes every visible row rebind so only the stored song shows as
        // selected. Other rows go to the adapter's onSongSelected.
        if (song.showState == Song.STATE_PLAYING) {
            queue.setSelectionEnabled(true);
            if (song.getSourceType() == 1) {
                songStorage.edit().spotifyId().put(song.getSongId())
                        .spotifyTitle().put(song.getTitle())
                        .apply();
            } else if (song.getSourceType() == 3) {
                songStorage.edit().deezerId().put(Long.valueOf(song.getSongId()))
                        .deezerTitle().put(song.getTitle())
                        .apply();
            }
            queue.notifyDataSetChanged();
        } else {
            queue.onSongSelected(song);
        }
    }

    Song song;
    BonjourApplication app;
    QueueAdapter queue;

    /**
     * Needs the child views from inflation; redraws every part of the row from the song's fields.
     */
    public void bindSong(Song song) {
        this.song = song;

        // The cast applies to progress before dividing, so this is float division: 30 of 120 gives
        // 0.25; a duration of 0 gives NaN or infinity rather than an exception.
        float percent = (float) song.progress / song.duration;
        loadCover(song.getImageUrl());
        progressLayout.setPercent(percent);
        titleView.setText(song.getTitle());
        stateButton.setImageDrawable(song.state == Song.STATE_PLAYING ? pauseIcon : playIcon);
        progressLayout.setColor(song.state == Song.STATE_IDLE ? idleColor : playingColor);
        stateButton.setVisibility(song.showState == Song.STATE_PLAYING ? VISIBLE : INVISIBLE);

        // Highlight comes from the stored-preference match in isSelected, not from the list's own
        // selection.
        boolean select = isSelected();
        progressView.setDef(select);
        progressView.setFillSelect(select);
        progressView.setVisibility(song.getShowState() == Song.STATE_PLAYING ? VISIBLE : GONE);

    }


    /**
     * Replaces the view's selection flag: true only when the song id matches the id stored for its
     * source type, type 1 by string and type 3 by long value.
     */
    @Override
    public boolean isSelected() {
        if (song.getSourceType() == 1 && song.getSongId() != null) {
            return song.getSongId().equals(songStorage.spotifyId().get());
        } else if (song.getSourceType() == 3 && song.getSongId() != null) {
            return Long.valueOf(song.getSongId()).equals(songStorage.deezerId().get());
        }
        return false;
    }

    void loadCover(String url) {
        // A null or empty url leaves the current cover in place, which on a recycled row is the
        // previous song's image.
        if (!TextUtils.isEmpty(url)) {
            PicassoHolderSingleton.getInstance(getContext()).getPicasso()
                    .load(url)
                    .into(coverView);
        }
    }

    /**
     * Type 1 toggles by string id, type 3 by the id parsed as a long; any other type, or a null
     * player, does nothing.
     */
    void togglePlayback() {
        if (song.getSourceType() == Song.FIRST_TYPE) {
            if (player != null) {
                player.toggle(song.getSongId());
            }
        } else if (song.getSourceType() == Song.LAST_TYPE) {
            if (remote != null) {
                remote.toggle(Long.valueOf(song.getSongId()));
            }
        }
    }

    @Override
    public void onProgress(String songid, float v) {
        // Updates only the bar, without a full rebind: v of 60 with duration 240 sets 0.25.
        if (songid != null && songid.equals(song.getSongId())) {
            song.progress = (int) v;
            progressLayout.setPercent(v / song.duration);
        }
    }

    @Override
    public void onStop(String spotifyId, boolean playing) {
        // Updates every matching song in the adapter first, so rows not bound to that song still
        // hold the new state when redrawn; this row then rebinds if it shows the song, resetting
        // progress to 0 when playing is false.
        queue.setStateByKey(spotifyId, playing);
        if (spotifyId.equals(song.getSongId())) {
            song.state = playing ? Song.STATE_PAUSED : Song.STATE_IDLE;
            if (!playing) {
                song.progress = 0;
            }
            bindSong(song);
        }
    }

    @Override
    public void onPlay(String songid) {
        // Stores the song under the spotify keys and refreshes the list so other rows drop their
        // highlight.
        if (songid != null && songid.equals(song.getSongId())) {
            song.state = Song.STATE_PLAYING;
            songStorage.edit().spotifyId().put(song.getSongId())
                    .spotifyTitle().put(song.getTitle())
                    .apply();
            queue.setSelectionEnabled(true);
            bindSong(song);
            queue.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlay(long songid) {
        // Numeric-id counterpart of onPlay(String): stores the id under the deezer keys and
        // enables selection but does not refresh other rows.
        if (song.getSongId() != null
                && song.getSongId().matches("\\d+(?:\\.\\d+)?")
                && songid == Long.valueOf(song.getSongId())) {
            song.state = Song.STATE_PLAYING;
            bindSong(song);
            songStorage.edit().deezerId().put(songid)
                    .deezerTitle().put(song.getTitle())
                    .apply();
            queue.setSelectionEnabled(true);
        }
    }

    @Override
    public void onPlaybackChanged(long position, boolean playing) {
        // Same flow as onStop for numeric ids: adapter state first, then this row if its id parses
        // to position.
        queue.setStateById(position, playing);
        if (song.getSongId() != null
                && song.getSongId().matches("\\d+(?:\\.\\d+)?")
                && position == Long.valueOf(song.getSongId())) {
            song.state = playing ? Song.STATE_PAUSED : Song.STATE_IDLE;
            if (!playing) {
                song.progress = 0;
            }
            bindSong(song);
        }
    }

    @Override
    public void onProgress(long songid, long progress) {
        // Unlike onProgress(String, float), this stores progress and rebinds the whole row.
        if (song.getSongId() != null
                && song.getSongId().matches("\\d+(?:\\.\\d+)?")
                && songid == Long.valueOf(song.getSongId())) {
            song.progress = (int) progress;
            bindSong(song);
        }
    }

}
