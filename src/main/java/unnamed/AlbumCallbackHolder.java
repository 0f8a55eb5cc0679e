package unnamed;

/**
 * What a Last.fm album-info call hands to its TypedHolder callback (type 6): the continuation that
 * waits for the wiki text, the text before which a paragraph break goes, and the text to cut out.
 */
public final class AlbumCallbackHolder {
    public final Object callback;
    public final String delimiter;
    public final String marker;

    public AlbumCallbackHolder(Object callback, String delimiter, String marker) {
        this.callback = callback;
        this.delimiter = delimiter;
        this.marker = marker;
    }
}
