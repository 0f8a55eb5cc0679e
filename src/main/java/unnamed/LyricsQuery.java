package unnamed;

/** The query a lyrics fetch was made for: the song's title and artist, and its length in ms. */
public final class LyricsQuery {
    public final String title;
    public final String artist;
    public final long duration;

    public LyricsQuery(String title, String artist, long duration) {
        this.title = title;
        this.artist = artist;
        this.duration = duration;
    }
}
