// Stand-in for the Deezer Android SDK's Playlist model (not served by any registry), written from
// the app's calls: a playlist's id, title, cover address and the ids of its tracks.
package com.deezer.sdk.model;

public class Playlist {

    private final long id;
    private final String title;
    private final String mediumImageUrl;
    private final long[] trackIds;

    public Playlist(long id, String title, String mediumImageUrl, long... trackIds) {
        this.id = id;
        this.title = title;
        this.mediumImageUrl = mediumImageUrl;
        this.trackIds = trackIds;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public long[] getTrackIds() {
        return trackIds.clone();
    }
}
