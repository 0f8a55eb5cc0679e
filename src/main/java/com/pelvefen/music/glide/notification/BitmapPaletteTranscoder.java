/*
 * Turns a decoded Bitmap into a BitmapPalette resource for Glide. Two per-request memory options
 * decide how the colors are found. With USE_PALETTE, the colors come from BitmapColorStats.
 * Otherwise BitmapProcessor builds the palette and receives PROCESS_BITMAP as a flag. Both options
 * default to false when a request leaves them unset, and each result is wrapped in a
 * BitmapPaletteResource that shares this transcoder's bitmap pool.
 */
package com.pelvefen.music.glide.notification;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.pelvefen.music.notification.BitmapProcessor;
import com.pelvefen.music.util.BitmapColorStats;

public final class BitmapPaletteTranscoder implements ResourceTranscoder<Bitmap, BitmapPalette> {
    public static final Companion Companion = new Companion(null);

    /**
     * Option.memory options are not part of Glide's disk cache key, so they only affect in-memory
     * results.
     */
    public static final Option<Boolean> PROCESS_BITMAP;
    public static final Option<Boolean> USE_PALETTE;

    private final Context context;
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

    public static final class Companion {
        private Companion() {
        }

        public final Option<Boolean> getPROCESS_BITMAP() {
            return BitmapPaletteTranscoder.PROCESS_BITMAP;
        }

        public final Option<Boolean> getUSE_PALETTE() {
            return BitmapPaletteTranscoder.USE_PALETTE;
        }

        /* synthetic */ public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Option<Boolean> processBitmap = Option.memory("process_bitmap");
        Intrinsics.checkNotNullExpressionValue(processBitmap, "Option.memory(\"process_bitmap\")");
        PROCESS_BITMAP = processBitmap;
        Option<Boolean> usePalette = Option.memory("use_palette");
        Intrinsics.checkNotNullExpressionValue(usePalette, "Option.memory(\"use_palette\")");
        USE_PALETTE = usePalette;
    }

    public BitmapPaletteTranscoder(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
        this.context = context;
        this.bitmapPool = bitmapPool;
    }

    @Override // com.bumptech.glide.load.resource.transcode.ResourceTranscoder
    public Resource<BitmapPalette> transcode(Resource<Bitmap> toTranscode, Options options) {
        Intrinsics.checkNotNullParameter(toTranscode, "toTranscode");
        Intrinsics.checkNotNullParameter(options, "options");
        // An unset option counts as false. A request with neither option therefore takes the
        // BitmapProcessor path with processBitmap false.
        Boolean usePaletteOption = options.get(USE_PALETTE);
        if (usePaletteOption == null) {
            usePaletteOption = false;
        }
        Intrinsics.checkNotNullExpressionValue(usePaletteOption, "options[USE_PALETTE] ?: false");
        boolean usePalette = usePaletteOption;
        Boolean processBitmapOption = options.get(PROCESS_BITMAP);
        if (processBitmapOption == null) {
            processBitmapOption = false;
        }
        Intrinsics.checkNotNullExpressionValue(processBitmapOption, "options[PROCESS_BITMAP] ?: false");
        boolean processBitmap = processBitmapOption;
        Bitmap bitmap = toTranscode.get();
        Intrinsics.checkNotNullExpressionValue(bitmap, "toTranscode.get()");
        // On this path processBitmap is ignored. The first extracted color fills the second
        // constructor argument, and the second color fills the last two.
        if (usePalette) {
            kotlin.Pair<Integer, Integer> colors = BitmapColorStats.INSTANCE.extractColors(bitmap);
            return new BitmapPaletteResource(this.bitmapPool, new BitmapPalette(bitmap,
                    colors.getFirst().intValue(),
                    colors.getSecond().intValue(),
                    colors.getSecond().intValue()));
        }
        // The mask 4 marks the third argument, the 0, as left out, so createPalette uses its own
        // default there. The bitmap, the processBitmap flag and the pool are passed as given.
        return new BitmapPaletteResource(this.bitmapPool, BitmapProcessor.createPalette$default(new BitmapProcessor(this.context), bitmap, processBitmap, 0, this.bitmapPool, 4, null));
    }
}
