/*
 * Declares the lyrics search and download calls and keeps one lazily built client, which callers
 * get through COMPANION.getApiService().
 */
package com.pelvefen.music.rest.lyrics.kugou;

import com.pelvefen.music.rest.lyrics.kugou.model.DownloadResult;
import com.pelvefen.music.rest.lyrics.kugou.model.SearchResultWrapper;

import retrofit2.http.GET;
import kotlin.LazyKt;
import kotlin.Lazy;
import retrofit2.http.Query;
import retrofit2.Call;

public interface LyricsRestService {
    final class Companion {
        private static final String BASE_URL = "http://lyrics.kugou.com";

        public static final Companion INSTANCE = new Companion();

        private static final Lazy<LyricsRestService> apiService = LazyKt.lazy(new ApiServiceProvider(INSTANCE));

        private Companion() {}

        public final LyricsRestService getApiService() {
            return apiService.getValue();
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Retrofit appends keyword and duration after the fixed query, so the request ends in
     * hash=&keyword=...&duration=..., with both values percent-encoded.
     */
    @GET("/search?ver=1&man=yes&client=pc&hash=")
    Call<SearchResultWrapper> searchLyrics(@Query("keyword") String keyword, @Query("duration") long duration);

    /**
     * The id and access key are appended after the fixed format, charset, client and version
     * parameters.
     */
    @GET("/download?fmt=lrc&charset=utf8&client=pc&ver=1")
    Call<DownloadResult> downloadLyrics(@Query("id") String id, @Query("accesskey") String accessKey);
}
