/*
 * Glide transcoder that turns a decoded Bitmap into a Gradient: transcode runs a fresh
 * WallpaperColorExtractor over the bitmap, then wraps the extracted wallpaper colors, the full
 * color array and the bitmap in a GradientResource tied to the bitmap pool. Two Boolean options
 * are created once in the static block and exposed through Companion getters; transcode does not
 * read them.
 */
package com.pelvefen.music.glide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.pelvefen.music.color.ColorExtractor;
import com.pelvefen.music.color.WallpaperColorExtractor;

public final class GradientTranscoder implements ResourceTranscoder<Bitmap, Gradient> {

    public static final Companion Companion = new Companion(null);

    /**
     * Built with Option.memory, so these options carry no cache key updater and their values do
     * not change disk cache keys.
     */
    private static final Option<Boolean> PROCESS_BITMAP;
    private static final Option<Boolean> USE_PALETTE;
    private final Context context;
    /**
     * Handed to every GradientResource this transcoder returns.
     */
    private final BitmapPool bitmapPool;

    @Override
    public Resource<Gradient> transcode(Resource<Bitmap> toTranscode, Options options) {
        Intrinsics.checkNotNullParameter(toTranscode, "toTranscode");
        Intrinsics.checkNotNullParameter(options, "options");
        Bitmap bitmap = toTranscode.get();
        Intrinsics.checkNotNullExpressionValue(bitmap, "toTranscode.get()");
        // A new extractor per call keeps color state from leaking between transcodes.
        WallpaperColorExtractor extractor = new WallpaperColorExtractor(this.context);
        extractor.extract(bitmap);
        ColorExtractor wallpaperColors = extractor.getWallpaperColors();
        // If extraction left no wallpaper colors, this throws NullPointerException and the
        // transcode fails instead of building a partial Gradient.
        Intrinsics.checkNotNull(wallpaperColors);
        Intrinsics.checkNotNullExpressionValue(wallpaperColors, "extractor.wallpaperColors!!");
        WallpaperColorExtractor.Color[] allColors = extractor.getAllColors();
        Intrinsics.checkNotNullExpressionValue(allColors, "extractor.allColors");

        // The same Bitmap that came in is stored next to both color sets.
        Gradient gradient = new Gradient(wallpaperColors, allColors, bitmap);
        return new GradientResource(this.bitmapPool, gradient);
    }

    public GradientTranscoder(Context context, BitmapPool bitmapPool) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
        this.context = context;
        this.bitmapPool = bitmapPool;
    }

    static {
        Option<Boolean> option = Option.memory("process_bitmap");
        Intrinsics.checkNotNullExpressionValue(option, "Option.memory(\"process_bitmap\")");
        PROCESS_BITMAP = option;
        option = Option.memory("use_palette");
        Intrinsics.checkNotNullExpressionValue(option, "Option.memory(\"use_palette\")");
        USE_PALETTE = option;
    }

    public static final class Companion {
        public final Option<Boolean> getPROCESS_BITMAP() {
            return GradientTranscoder.PROCESS_BITMAP;
        }

        public final Option<Boolean> getUSE_PALETTE() {
            return GradientTranscoder.USE_PALETTE;
        }

        private Companion() {
        }

        /**
         * The marker is ignored; the static Companion field calls this with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
