/*
 * Connects SoundActivity to Spotify and Deezer: loadContent fetches playlists for the activity's
 * type, search looks up tracks, and handleSelection opens a selected playlist. Each result set is
 * mapped into Song objects and pushed into the activity's itemAdapter, either through
 * activity.showResults or through setter calls on the adapter. setActivity must be called before
 * any other method, since each one dereferences activity. resultsLoaded is shared by both playlist
 * loaders, so only the first playlist load of either kind goes through showResults.
 */
package holi.io.bonjour.presentation.activity.alarm.sound;

import app.deezer.DeezerManager;

import android.util.Log;

import holi.io.bonjour.presentation.activity.alarm.sound.choice.SoundResult;
import holi.io.bonjour.presentation.activity.alarm.sound.queue.Song;
import holi.io.library.SearchEngine;
import holi.io.library.SearchEntity;
import holi.io.library.SpotifyConnectionManager;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SoundSearchHandler implements holi.io.library.SearchEngine.OnSearchResult {

    SoundActivity activity;
    boolean resultsLoaded = false;

    public void setActivity(SoundActivity activity) {
        this.activity = activity;
    }

    /**
     * DEFAULT results only turn off selection on resultAdapter. For Spotify and Deezer the element
     * must be a Song, or the cast throws ClassCastException.
     */
    public void handleSelection(Object resultElement) {
        if (activity.type == SoundActivity.DEFAULT) {
            SoundResult result = (SoundResult) resultElement;
            activity.resultAdapter.setSelectable(false);
        } else if (activity.type == SoundActivity.SPOTIFY) {
            searchPlaylist((Song) resultElement);
        } else if (activity.type == SoundActivity.DEEZER) {
            loadDeezerTracks((Song) resultElement);
        }
    }

    private void searchPlaylist(Song song) {
        // Only songs whose show state is 0 trigger a fetch; the playlist's tracks come back
        // through this handler's onSuccess.
        if (song.getShowState() == 0) {
            new SearchEngine(activity).searchPlayList(song.getUri(), song.getUserId(), this);
        }
    }

    private void loadDeezerTracks(Song song) {
        if (song.getShowState() == 0) {
            // The song's user id is parsed as a long, so a non-numeric value throws
            // NumberFormatException. Each track duration is multiplied by 1000, so 215 becomes
            // 215000, and the list goes to setSongsKeepPosition.
            DeezerManager.getInstance().getPlaylistTracks(Long.valueOf(song.getUserId()), (tracks, deezerError) -> {
                List<Song> temp = StreamSupport.stream(tracks)
                        .map(track ->
                                new Song(track.getAlbum().getMediumImageUrl(), track.getTitle(), track.getDuration() * 1000,
                                        0, 1, String.valueOf(track.getId()), 3))
                        .collect(Collectors.toList());
                activity.itemAdapter.setSongsKeepPosition(temp);
            });
        }
    }


    @Override
    public void onSuccess(List<SearchEngine.SearchResult> results) {
        // The callback may arrive after the activity is destroyed, and in that case the results
        // are dropped.
        if (!activity.isDestroyed()) {
            activity.itemAdapter.setSearchResults(results);
        }
    }

    @Override
    public void onFailed() {

    }

    boolean checkResults() {
        // Returns the playlist flag read before any reload; when it is false the playlists are
        // loaded again, so the caller stays on screen.
        boolean value = activity.itemAdapter.isFromPlaylist();
        if (!activity.itemAdapter.isFromPlaylist()) {
            loadContent();
        }
        return value;
    }

    void refresh() {
        loadContent();
    }

    void loadContent() {
        // Spotify playlists load only when the connection manager has a player; types other than
        // Spotify and Deezer load nothing.
        if (activity.type == SoundActivity.SPOTIFY) {
            if (SpotifyConnectionManager.getInstance(activity).getPlayer() != null) {
                loadSpotifyPlaylists();
            }
        } else if (activity.type == SoundActivity.DEEZER) {
            loadPlaylists();
        }
    }

    void loadPlaylists() {
        DeezerManager.getInstance().loadPlaylists((playlists, deezerError) -> {
            // A null playlist list is ignored and nothing is shown.
            if (playlists != null) {
                List<Song> temp = StreamSupport.stream(playlists)
                        .map(playlist ->
                                new Song(playlist.getMediumImageUrl(), playlist.getTitle(), String.valueOf(playlist.getId()), "0", 0, 0, 3))
                        .collect(Collectors.toList());
                // The first load installs the adapter through showResults; later loads, such as
                // the reload from a back press, replace the playlist data.
                if (!resultsLoaded) {
                    resultsLoaded = true;
                    activity.showResults(temp);
                } else {
                    activity.itemAdapter.setPlaylist(temp);
                }
            }
        });
    }

    void loadSpotifyPlaylists() {
        new SearchEngine().getPlayList(activity, new holi.io.library.SearchEngine.OnSearchResult() {
            @Override
            public void onSuccess(List<holi.io.library.SearchEngine.SearchResult> results) {
                Log.d("SUCCESS", "SUCCESS " + results.size());
                List<Song> temp = StreamSupport.stream(results)
                        .map(result -> new Song(result.getImage(), result.getSongName(), result.getPlaylistId(), result.getUserid(), 0, 0, 1))
                        .collect(Collectors.toList());

                if (!resultsLoaded) {
                    resultsLoaded = true;
                    activity.showResults(temp);
                } else {
                    activity.itemAdapter.setPlaylist(temp);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    void search(String name) {
        // Type 1 searches Spotify; every other type, DEFAULT included, searches Deezer.
        if (activity.type == 1) {
            searchSpotify(name);
        } else {
            searchDeezer(name);

        }
    }

    void searchDeezer(String name) {
        DeezerManager.getInstance().searchTracks(name, (t, err) -> {
            // Null tracks leave the adapter unchanged.
            if (t != null) {
                List<Song> temp = StreamSupport.stream(t)
                        .map(track ->
                                new Song(track.getAlbum().getMediumImageUrl(), track.getTitle(), track.getDuration() * 1000,
                                        0, 1, String.valueOf(track.getId()), 3))
                        .collect(Collectors.toList());
                activity.itemAdapter.setSongsKeepPosition(temp);
            }
            //else List is null
        });
    }

    void searchSpotify(String name) {
        holi.io.library.SearchEngine searchEngine = new holi.io.library.SearchEngine();
        SearchEntity entity = new SearchEntity();
        entity.setSongName(name);
        // Results map each track's duration and URI into a Song and replace the adapter's songs;
        // failures are ignored.
        searchEngine.search(entity, activity,new holi.io.library.SearchEngine.OnSearchResult() {
            @Override
            public void onSuccess(List<holi.io.library.SearchEngine.SearchResult> results) {
                List<Song> temp = StreamSupport.stream(results)
                        .map(result -> new Song(result.getImage(), result.getSongName(), result.getDuration(), 0, 1, result.getUri(), 1))
                        .collect(Collectors.toList());

                activity.itemAdapter.setSongsKeepPosition(temp);
            }

            @Override
            public void onFailed() {
            }
        });
    }


}
