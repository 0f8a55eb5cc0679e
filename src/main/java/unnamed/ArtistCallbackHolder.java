package unnamed;

/**
 * What a Last.fm artist-info call hands to its TypedHolder callback: the continuation that waits
 * for the biography text, and the text to cut out of it.
 */
public final class ArtistCallbackHolder {
    public final Object callback;
    public final String marker;

    public ArtistCallbackHolder(Object callback, String marker) {
        this.callback = callback;
        this.marker = marker;
    }
}
