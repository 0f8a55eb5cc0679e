package com.pelvefen.music.rest.lyrics.kugou;

import com.pelvefen.music.rest.lyrics.kugou.model.DownloadResult;
import com.pelvefen.music.rest.lyrics.kugou.model.SearchResultWrapper;

import unnamed.gg2;
import unnamed.lv1;
import unnamed.t02;
import unnamed.ug2;
import unnamed.ve2;

public interface LyricsRestService {
    final class Companion {
        private static final String BASE_URL = "http://lyrics.kugou.com";

        public static final Companion INSTANCE = new Companion();

        /**
         * INSTANCE has to be initialised before this line, or the provider would receive null.
         */
        private static final t02<LyricsRestService> apiService = lv1.Oooo000(new ApiServiceProvider(INSTANCE));

        private Companion() {}

        public final LyricsRestService getApiService() {
            return apiService.getValue();
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    /**
     * The fixed query parameters live in the path string; keyword and duration are added per call,
     * so neither should reuse a name already in it.
     */
    @gg2("/search?ver=1&man=yes&client=pc&hash=")
    ve2<SearchResultWrapper> searchLyrics(@ug2("keyword") String keyword, @ug2("duration") long duration);

    /**
     * Format and charset are fixed here, so every download asks for lrc in UTF-8.
     */
    @gg2("/download?fmt=lrc&charset=utf8&client=pc&ver=1")
    ve2<DownloadResult> downloadLyrics(@ug2("id") String id, @ug2("accesskey") String accessKey);
}
