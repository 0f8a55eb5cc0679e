/*
 * Builds the Retrofit client for the song lyrics service when the companion's lazy holder first
 * asks for it; the holder then caches that client, so every caller of getApiService shares one
 * instance.
 */
package com.pelvefen.music.rest.lyrics.canarado;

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
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.canarado.xyz");
        MoshiConverterFactory factory = MoshiConverterFactory.create();
        // Registering Moshi lets methods that return model types have their JSON response bodies
        // parsed into those types.
        builder.converterFactories().add(factory);
        return builder.build().create(LyricsRestService.class);
    }
}
