/*
 * Declares the song lookup endpoint and keeps one shared client for it, built by the provider only
 * on the first call to COMPANION.getApiService().
 */
package com.pelvefen.music.rest.lyrics.canarado;

import com.pelvefen.music.rest.lyrics.canarado.model.CanaradoResponse;

import retrofit2.http.GET;
import kotlin.LazyKt;
import kotlin.Lazy;
import retrofit2.http.Path;
import retrofit2.Call;

public interface LyricsRestService {
    final class Companion {
        private static final String BASE_URL = "https://api.canarado.xyz";

        public static final Companion INSTANCE = new Companion();

        private static final Lazy<LyricsRestService> apiService = LazyKt.lazy(new ApiServiceProvider(INSTANCE));

        private Companion() {}

        public final LyricsRestService getApiService() {
            return apiService.getValue();
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    /**
     * The song value is percent-encoded into a single path segment, so spaces or slashes in a
     * title do not split the path.
     */
    @GET("/lyrics/{song}")
    Call<CanaradoResponse> searchLyrics(@Path("song") String song);
}
