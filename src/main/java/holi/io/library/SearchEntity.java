package holi.io.library;

/**
 * Search criteria made of an artist name and a song name; a field that is never set stays null.
 */
public class SearchEntity {

    protected String songName;
    protected String artistName;

    public SearchEntity(){
    }

    public SearchEntity(String artistName){
        this.setArtistName(artistName);
    }

    /**
     * Same as calling setArtistName and then setSongName. The setters return this so calls can be
     * chained.
     */
    public SearchEntity(String artistName, String songName ){
        this.setArtistName(artistName);
        this.setSongName(songName);
    }

    /**
     * Set the song name.
     * @param songName The song name to search.
     * @return This entity with the song name.
     */
    public SearchEntity setSongName(String songName){
        this.songName = songName;
        return this;
    }

    /**
     * Set the artist name.
     * @param artistName The artist name to search.
     * @return This entity with the artist name.
     */
    public SearchEntity setArtistName(String artistName){
        this.artistName = artistName;
        return this;
    }

    /**
     * Get the song name.
     * @return the song name.
     */
    public String getSongName() {
        return songName;
    }

    /**
     * Get the artist name.
     * @return the artist name.
     */
    public String getArtistName() {
        return artistName;
    }
}
