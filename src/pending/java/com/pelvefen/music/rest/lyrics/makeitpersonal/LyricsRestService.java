package com.pelvefen.music.rest.lyrics.makeitpersonal;

import unnamed.gg2;
import unnamed.lv1;
import unnamed.t02;
import unnamed.ug2;
import unnamed.ve2;

public interface LyricsRestService {
    final class Companion {
        private static final String BASE_URL = "https://makeitpersonal.co";

        public static final Companion INSTANCE = new Companion();

        private static final t02<LyricsRestService> apiService = lv1.Oooo000(new ApiServiceProvider(INSTANCE));

        private Companion() {}

        public final LyricsRestService getApiService() {
            return apiService.getValue();
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    /**
     * A plain String response only works because the provider registers LyricsConverterFactory.
     */
    @gg2("/lyrics")
    ve2<String> searchLyrics(@ug2("artist") String artist, @ug2("title") String title);
}
