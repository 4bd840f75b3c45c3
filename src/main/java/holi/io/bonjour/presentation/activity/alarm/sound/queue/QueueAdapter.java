/*
 * Adapter that feeds a ListView with Song rows and switches between a playlist and search results,
 * remembering the playlist's scroll position while search results are shown. bind or one of the
 * set methods supplies the list; setSearchResults saves the scroll position when leaving playlist
 * mode and setPlaylist restores it. Rows are SongItemView instances that call back into
 * setStateById, setStateByKey and onSongSelected, so the adapter's Song objects are the shared
 * state that both rows and list read.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import holi.io.bonjour.presentation.activity.alarm.sound.SoundListAdapter;
import holi.io.bonjour.presentation.activity.alarm.sound.SoundSearchHandler;
import holi.io.library.SearchEngine;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class QueueAdapter extends SoundListAdapter {

    /**
     * Current rows; null until bind or a set method runs, and getCount, getItem and getView read
     * it without a check.
     */
    List<Song> songs;
    SoundSearchHandler listener;
    Context context;
    ListView listView;
    QueueHelper helper;

    boolean selectionEnabled;
    /**
     * True while songs holds the playlist rather than search results; starts true.
     */
    boolean fromPlaylist = true;

    /**
     * Saved playlist scroll position; both stay 0 until saveScrollPosition runs, so a first
     * setPlaylist lands at the top.
     */
    int scrollOffset = 0;
    int firstVisible = 0;

    public void bind(List<Song> songs, SoundSearchHandler listener, ListView listView) {
        this.songs = songs;
        this.listener = listener;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SongItemView view;

        // A recycled row is reused; a new one is built with the context field, which must already
        // be set.
        if (convertView == null) {
            //inflate the layout
            view = SongItemViewImpl.create(context);
        } else {
            view = (SongItemView) convertView;
        }

        view.bindSong(songs.get(position));

        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    public void setPlaylist(List<Song> songs) {
        fromPlaylist = true;
        this.songs = songs;
        notifyDataSetChanged();
        listView.setSelectionFromTop(firstVisible, scrollOffset);
    }

    public boolean isFromPlaylist() {
        return fromPlaylist;
    }

    public void setSearchResults(List<SearchEngine.SearchResult> results) {
        // Saves only when leaving playlist mode, so a second search in a row does not overwrite
        // the playlist's position with the search list's.
        if (fromPlaylist) {
            saveScrollPosition();
        }
        fromPlaylist = false;
        this.songs = StreamSupport.stream(results).
                map(element -> toSong(element, Song.SHOW_STATE))
                .collect(Collectors.toList());
        notifyDataSetChanged();
        listView.setSelectionAfterHeaderView();
    }

    public void setSongsKeepPosition(List<Song> songs) {
        fromPlaylist = false;
        this.songs = songs;
        notifyDataSetChanged();
        // The position is saved before jumping to the top, so a later setPlaylist returns to where
        // the list was.
        saveScrollPosition();
        listView.setSelectionAfterHeaderView();
    }

    /**
     * The result's user id becomes the song uri and the result's uri becomes the song id; every
     * result gets source type FIRST_TYPE and the given show state.
     */
    static Song toSong(SearchEngine.SearchResult result, int showState) {
        Song song = new Song();
        song.setTitle(result.getSongName());
        song.setImageUrl(result.getImage());
        song.setUri(result.getUserid());
        song.setShowState(showState);
        song.setDuration(result.getDuration());
        song.setSourceType(Song.FIRST_TYPE);
        song.setSongId(result.getUri());
        return song;
    }

    /**
     * For each song whose id is all digits and numerically equals songId, sets the state from the
     * playing flag; the regex runs before Long.valueOf so null or non-numeric ids are skipped
     * instead of throwing.
     */
    void setStateById(long songId, boolean playing) {
        Log.d("FOREACH", "CALL");
        StreamSupport.stream(songs)
                .filter(item -> item.getSongId() != null
                        && item.getSongId().matches("\\d+")
                        && (songId == Long.valueOf(item.getSongId())))
                .forEach(item -> {
                    Log.d("FOREACH", "FOREACH " + item.getTitle());
                    item.setState(playing ? Song.STATE_PAUSED : Song.STATE_IDLE);
                });
    }

    /**
     * String-keyed variant of setStateById: ids are compared with equals, so no parsing is needed.
     */
    void setStateByKey(String songId, boolean playing) {
        Log.d("FOREACH", "CALL");
        StreamSupport.stream(songs)
                .filter(item -> item.getSongId() != null
                        && item.getSongId().equals(songId))
                .forEach(item -> {
                    Log.d("FOREACH", "FOREACH " + item.getTitle());
                    item.setState(playing ? Song.STATE_PAUSED : Song.STATE_IDLE);
                });
    }

    public void onSongSelected(Song song) {
        // indexOf uses equals, which Song does not override, so only the same instance held in the
        // current list is forwarded.
        if (songs.indexOf(song) != -1) {
            listener.handleSelection(song);
        }
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    private void saveScrollPosition() {
        if (listView != null) {
            firstVisible = listView.getFirstVisiblePosition();
            final View v = listView.getChildAt(0);
            // Offset is the first visible child's top minus the list's top padding, e.g. top -25
            // with padding 0 saves -25, which setSelectionFromTop later reapplies; with no child
            // it is 0.
            scrollOffset = (v == null) ? 0 : v.getTop() - listView.getPaddingTop();
        }
    }

}
