package com.pelvefen.music.rest.lyrics.kugou;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiServiceProvider extends Lambda<LyricsRestService> implements Function0<LyricsRestService> {
    private final LyricsRestService.Companion companion;

    public ApiServiceProvider(LyricsRestService.Companion companion) {
        super(0);
        this.companion = companion;
    }

    @Override
    public final LyricsRestService invoke() {
        // Keep this URL in step with the Companion's BASE_URL, which nothing reads.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://lyrics.kugou.com");
        MoshiConverterFactory factory = MoshiConverterFactory.create();
        builder.converterFactories().add(factory);
        return (LyricsRestService) builder.build().create(LyricsRestService.class);
    }
}
