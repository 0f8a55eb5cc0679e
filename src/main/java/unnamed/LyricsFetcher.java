package unnamed;

/** Fetches lyrics; emitter receives results, onFailed handles a failed query. */
public abstract class LyricsFetcher {
    public Object emitter;

    protected abstract void onFailed(LyricsQuery query);

    public static void onLyricsFailed(LyricsFetcher fetcher, LyricsQuery query) {
        fetcher.onFailed(query);
    }
}
