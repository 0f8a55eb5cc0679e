/*
 * Declares the lyrics lookup by artist and title and keeps one lazily built client for it, reached
 * through COMPANION.getApiService().
 */
package com.pelvefen.music.rest.lyrics.makeitpersonal;

import retrofit2.http.GET;
import kotlin.LazyKt;
import kotlin.Lazy;
import retrofit2.http.Query;
import retrofit2.Call;

public interface LyricsRestService {
    final class Companion {
        private static final String BASE_URL = "https://makeitpersonal.co";

        public static final Companion INSTANCE = new Companion();

        private static final Lazy<LyricsRestService> apiService = LazyKt.lazy(new ApiServiceProvider(INSTANCE));

        private Companion() {}

        public final LyricsRestService getApiService() {
            return apiService.getValue();
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Artist and title go out as percent-encoded query parameters, and the reply comes back as raw
     * text through the string converter.
     */
    @GET("/lyrics")
    Call<String> searchLyrics(@Query("artist") String artist, @Query("title") String title);
}
