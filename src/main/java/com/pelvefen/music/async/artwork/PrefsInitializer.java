/*
 * Opens the SharedPreferences named custom_artist_image in private mode (0) from the application
 * context; ArtistArtworkLoader wraps it in a Kotlin lazy, so it is created once and then reused.
 */
package com.pelvefen.music.async.artwork;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.SharedPreferences;

import com.pelvefen.music.App;

final class PrefsInitializer extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PrefsInitializer instance = new PrefsInitializer();

    PrefsInitializer() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return App.getInstance().getApplicationContext().getSharedPreferences("custom_artist_image", 0);
    }
}
