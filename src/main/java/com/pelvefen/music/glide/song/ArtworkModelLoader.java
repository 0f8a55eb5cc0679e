/*
 * Turns a Song model into a Glide load of its artwork bytes. Glide asks this loader for LoadData.
 * The loader keys that data by the song itself and gives it a MediaStoreFetcher that opens the
 * stream. It accepts every song and ignores the requested size and options.
 */
package com.pelvefen.music.glide.song;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.pelvefen.music.models.Song;

import java.io.InputStream;

public final class ArtworkModelLoader implements ModelLoader<Song, InputStream> {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "ArtworkModelLoader";
    private final boolean isAndroidQ;
    /**
     * Only the application context is kept, so a long-lived loader does not keep a shorter-lived
     * context such as an Activity reachable.
     */
    private final Context applicationContext;

    public ArtworkModelLoader(Context context, boolean isAndroidQ) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.isAndroidQ = isAndroidQ;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.applicationContext = applicationContext;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Song song, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(song, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        return new ModelLoader.LoadData<>(song, new MediaStoreFetcher(this.applicationContext, song, this.isAndroidQ));
    }

    @Override
    public boolean handles(Song song) {
        Intrinsics.checkNotNullParameter(song, "model");
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker object) {
            this();
        }
    }
}
