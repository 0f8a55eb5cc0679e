/*
 * Builds the Retrofit client for the plain-text lyrics endpoint once, when the companion's lazy
 * holder first needs it.
 */
package com.pelvefen.music.rest.lyrics.makeitpersonal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

public final class ApiServiceProvider extends Lambda<LyricsRestService> implements Function0<LyricsRestService> {
    private final LyricsRestService.Companion companion;

    public ApiServiceProvider(LyricsRestService.Companion companion) {
        super(0);
        this.companion = companion;
    }

    @Override
    public final LyricsRestService invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://makeitpersonal.co");
        // This is the only converter factory registered here, so the service's methods can declare
        // String results and get back the raw response text.
        LyricsConverterFactory factory = new LyricsConverterFactory();
        builder.converterFactories().add(factory);
        return builder.build().create(LyricsRestService.class);
    }
}
