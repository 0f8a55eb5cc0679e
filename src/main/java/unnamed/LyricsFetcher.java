package unnamed;

import com.pelvefen.music.rest.lyrics.kugou.ApiServiceProvider;
import com.pelvefen.music.rest.lyrics.kugou.LyricsRestService;
import com.pelvefen.music.rest.lyrics.kugou.model.SearchResult;
import com.pelvefen.music.rest.lyrics.kugou.model.SearchResultWrapper;

/**
 * Fetches lyrics from the lyrics service: searches by "artist - title" and the duration in
 * seconds, then downloads the first candidate. emitter receives the lyrics as a DownloadFailure
 * (see VariantHolder.onResponse); onFailed handles a failed query.
 */
public class LyricsFetcher {
    public Object emitter;

    public LyricsFetcher(ResultEmitter emitter) {
        this.emitter = emitter;
    }

    /** Runs off the caller's thread; the result reaches the emitter on the network thread. */
    public void fetch(LyricsQuery query) {
        new Thread(() -> {
            try {
                // Built per fetch, so a changed base URL setting takes effect.
                LyricsRestService service = new ApiServiceProvider(LyricsRestService.Companion.INSTANCE).invoke();
                String keyword = query.artist.isEmpty() ? query.title : query.artist + " - " + query.title;
                retrofit2.Response<SearchResultWrapper> found = service.searchLyrics(keyword, query.duration / 1000).execute();
                SearchResultWrapper body = found.body();
                if (!found.isSuccessful() || body == null || body.getCandidates().isEmpty()) {
                    onLyricsFailed(this, query);
                    return;
                }
                SearchResult first = body.getCandidates().get(0);
                service.downloadLyrics(first.getId(), first.getAccessKey()).enqueue(new VariantHolder(this, 30, query));
            } catch (Exception e) {
                onLyricsFailed(this, query);
            }
        }, "lyrics-fetch").start();
    }

    /** Tells the emitter that nothing was found. */
    protected void onFailed(LyricsQuery query) {
        ((ResultEmitter) emitter).emit(new FailureInfo(query.title));
    }

    public static void onLyricsFailed(LyricsFetcher fetcher, LyricsQuery query) {
        fetcher.onFailed(query);
    }
}
