/*
 * Builds the Retrofit client for the lyrics search and download calls, taking the host from a
 * stored preference when one is set and a fixed default otherwise; it runs once through the
 * companion's lazy holder, so later changes to the preference are not seen.
 */
package com.pelvefen.music.rest.lyrics.kugou;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiServiceProvider extends Lambda<LyricsRestService> implements Function0<LyricsRestService> {
    /** The setting that points the lyrics service at another host (the local replacement). */
    public static final String BASE_URL_KEY = "kugou_base_url";

    private final LyricsRestService.Companion companion;

    public ApiServiceProvider(LyricsRestService.Companion companion) {
        super(0);
        this.companion = companion;
    }

    @Override
    public final LyricsRestService invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        android.content.Context context = unnamed.AppContextHolder.getAppContext();
        // With no app context, the default host is used. A stored URL loses any path because the
        // endpoints start with /, and a malformed URL makes Retrofit throw
        // IllegalArgumentException.
        String setting = context == null ? null : androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString(BASE_URL_KEY, null);
        builder.baseUrl(setting != null ? setting : "http://lyrics.kugou.com");
        MoshiConverterFactory factory = MoshiConverterFactory.create();
        builder.converterFactories().add(factory);
        return builder.build().create(LyricsRestService.class);
    }
}
