/*
 * Connects CollageImage models to Glide through a loader and a factory. The loader accepts every
 * model and builds one PlaylistImageFetcher per request. The factory creates that loader from its
 * stored Context. The GRID option is read per request and picks the grid layout. It also changes
 * the cache key, so grid and non-grid collages of the same id are cached apart.
 */
package com.pelvefen.music.glide.collage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public final class PlaylistImageLoader implements ModelLoader<CollageImage, InputStream> {
    public static final Companion Companion = new Companion(null);
    /**
     * A memory-only request option keyed "show_as_grid". When a request doesn't set it,
     * buildLoadData treats it as false.
     */
    public static final Option<Boolean> GRID;

    private final Context context;

    public static final class Companion {
        private Companion() {
        }

        public final Option<Boolean> getGRID() {
            return PlaylistImageLoader.GRID;
        }

        /* synthetic */ public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Option<Boolean> option = Option.memory("show_as_grid");
        Intrinsics.checkNotNullExpressionValue(option, "Option.memory(\"show_as_grid\")");
        GRID = option;
    }

    public PlaylistImageLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public boolean handles(CollageImage collageImage) {
        Intrinsics.checkNotNullParameter(collageImage, "model");
        // Every CollageImage is accepted, so this loader never declines a model.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(CollageImage collageImage, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(collageImage, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // An unset option becomes false.
        Boolean gridOption = options.get(GRID);
        if (gridOption == null) {
            gridOption = false;
        }
        Intrinsics.checkNotNullExpressionValue(gridOption, "options[GRID] ?: false");
        boolean grid = gridOption;
        // For id 7, a grid request keys on the String "7_grid", while a non-grid request keys on
        // the Integer 7. The two layouts never share a cache entry.
        return new ModelLoader.LoadData<>(
                new ObjectKey(grid ? String.valueOf(collageImage.getId()) + "_grid" : Integer.valueOf(collageImage.getId())),
                new PlaylistImageFetcher(collageImage, this.context, grid));
    }

    public static final class Factory implements ModelLoaderFactory<CollageImage, InputStream> {
        private final Context context;

        @Override
        public void teardown() {
        }

        public Factory(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public ModelLoader<CollageImage, InputStream> build(MultiModelLoaderFactory multiFactory) {
            Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
            // multiFactory is not used. Each call returns a new loader that shares this factory's
            // context.
            return new PlaylistImageLoader(this.context);
        }
    }
}
