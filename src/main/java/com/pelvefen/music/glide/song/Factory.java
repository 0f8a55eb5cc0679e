/*
 * Glide factory that builds an ArtworkModelLoader for Song to InputStream loads, passing on the
 * context and the Android Q flag given at construction.
 */
package com.pelvefen.music.glide.song;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.pelvefen.music.models.Song;

import java.io.InputStream;

public final class Factory implements ModelLoaderFactory<Song, InputStream> {
    private final Context context;
    private final boolean isAndroidQ;

    public Factory(Context context, boolean isAndroidQ) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.isAndroidQ = isAndroidQ;
    }

    @Override
    public ModelLoader<Song, InputStream> build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        return new ArtworkModelLoader(this.context, this.isAndroidQ);
    }

    @Override
    public void teardown() {
    }
}
