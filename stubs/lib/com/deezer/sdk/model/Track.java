// Stand-in for the Deezer Android SDK's Track model (not served by any registry), written from the
// app's calls: a track's id, title, artist, length in seconds and album.
package com.deezer.sdk.model;

public class Track {

    private final long id;
    private final String title;
    private final String artist;
    private final int duration;
    private final Album album;

    public Track(long id, String title, String artist, int duration, Album album) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.album = album;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Seconds.
     */
    public int getDuration() {
        return duration;
    }

    public Album getAlbum() {
        return album;
    }
}
