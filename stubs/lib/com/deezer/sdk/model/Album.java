// Stand-in for the Deezer Android SDK's Album model (not served by any registry), written from the
// app's calls: an album's title and cover address.
package com.deezer.sdk.model;

public class Album {

    private final String title;
    private final String mediumImageUrl;

    public Album(String title, String mediumImageUrl) {
        this.title = title;
        this.mediumImageUrl = mediumImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }
}
