package unnamed;

/** The query a lyrics fetch was made for. */
public final class LyricsQuery {
}
