package com.pelvefen.music.rest.lyrics.canarado;

import com.pelvefen.music.rest.lyrics.canarado.model.CanaradoResponse;

import unnamed.gg2;
import unnamed.lv1;
import unnamed.t02;
import unnamed.tg2;
import unnamed.ve2;

public interface LyricsRestService {
    final class Companion {
        private static final String BASE_URL = "https://api.canarado.xyz";

        /**
         * INSTANCE must stay declared above apiService: static fields initialise in text order, so
         * moving it below would hand the provider a null companion.
         */
        public static final Companion INSTANCE = new Companion();

        private static final t02<LyricsRestService> apiService = lv1.Oooo000(new ApiServiceProvider(INSTANCE));

        private Companion() {}

        /**
         * Every call returns the value held by the single static apiService field, not a fresh
         * service.
         */
        public final LyricsRestService getApiService() {
            return apiService.getValue();
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    /**
     * The {song} placeholder must match the name given in the song parameter's annotation.
     */
    @gg2("/lyrics/{song}")
    ve2<CanaradoResponse> searchLyrics(@tg2("song") String song);
}
