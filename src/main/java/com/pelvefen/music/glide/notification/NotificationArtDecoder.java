/*
 * Decodes an image stream into a square, center-cropped bitmap paired with notification colors, as
 * a Glide decoder that accepts every InputStream. Two request options steer it: PROCESS_BITMAP,
 * which defaults to true, and USE_PALETTE, which defaults to false. The stream is decoded and cut
 * to a square. Then either BitmapColorStats picks the colors, or BitmapProcessor builds the
 * palette and receives the process flag. The result is wrapped in a NotificationArtResource, which
 * shares the Glide bitmap pool so the bitmap can go back to the pool when released.
 */
package com.pelvefen.music.glide.notification;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.ResourceDecoder;
import com.pelvefen.music.notification.BitmapProcessor;
import com.pelvefen.music.util.BitmapColorStats;

import java.io.InputStream;

public final class NotificationArtDecoder implements ResourceDecoder<InputStream, BitmapPalette> {
    public static final Companion Companion = new Companion(null);
    /**
     * Whether the bitmap should be processed.
     */
    private static final Option<Boolean> PROCESS_BITMAP;
    private static final Option<Boolean> USE_PALETTE;
    private final Context context;
    private final BitmapPool bitmapPool;

    /**
     * The pool is passed on to every resource this decoder returns, and those resources hand their
     * bitmaps back to it.
     */
    public NotificationArtDecoder(Context context, BitmapPool bitmapPool) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
        this.context = context;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Takes the bitmap pool from the Glide instance.
     */
    public NotificationArtDecoder(Context context, Glide glide) {
        this(context, glide.getBitmapPool());
    }

    @Override
    public Resource<BitmapPalette> decode(InputStream source, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(options, "options");
        Boolean processOption = options.get(PROCESS_BITMAP);
        if (processOption == null)
            processOption = true;
        Intrinsics.checkNotNullExpressionValue(processOption, "options[PROCESS_BITMAP] ?:true");
        boolean process = processOption;
        Boolean usePalette = options.get(USE_PALETTE);
        if (usePalette == null)
            usePalette = false;
        Intrinsics.checkNotNullExpressionValue(usePalette, "options[USE_PALETTE] ?: false");
        boolean shouldUsePalette = usePalette;
        // If the stream cannot be decoded, decodeStream returns null and the check on the next
        // line throws, so a decode never produces an empty palette.
        Bitmap bitmap = BitmapFactory.decodeStream(source);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        // The square side is the bitmap's shorter edge, for example 600 for an 800x600 image.
        int size = RangesKt.coerceAtMost(bitmap.getWidth(), bitmap.getHeight());
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL
        if (width != Integer.MIN_VALUE) {
            // Only the requested width caps the side, and height is not consulted; with width 256
            // the 800x600 example becomes 256x256.
            size = RangesKt.coerceAtMost(size, width);
        }
        // Center-crops and scales to size x size; OPTIONS_RECYCLE_INPUT lets ThumbnailUtils
        // recycle the full decoded bitmap, so only dest may be used afterwards.
        Bitmap dest = ThumbnailUtils.extractThumbnail(bitmap, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        BitmapPalette palette;
        if (shouldUsePalette) {
            BitmapColorStats contrastingColorPair = BitmapColorStats.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(dest, "dest");
            Pair<Integer, Integer> colors = contrastingColorPair.extractColors(dest);
            // The palette gets the first extracted color and then the second color twice, filling
            // its last two slots with the same value.
            palette = new BitmapPalette(dest, colors.getFirst(), colors.getSecond(), colors.getSecond());
            return new NotificationArtResource(bitmapPool, palette);
        } else {
            // A new processor is built from the context on each decode; the process flag from
            // PROCESS_BITMAP decides what it does to dest.
            BitmapProcessor processor = new BitmapProcessor(context);
            Intrinsics.checkNotNullExpressionValue(dest, "dest");
            // the mask 12 keeps the default values of the last two parameters
            palette = BitmapProcessor.processWithDefaults(processor, dest, process, 0, null, 12, null);
            return new NotificationArtResource(bitmapPool, palette);
        }
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(options, "options");
        return true;
    }

    static {
        Option<Boolean> processBitmap = Option.memory("process_bitmap");
        Intrinsics.checkNotNullExpressionValue(processBitmap, "Option.memory(\"process_bitmap\")");
        PROCESS_BITMAP = processBitmap;
        Option<Boolean> usePalette = Option.memory("use_palette");
        Intrinsics.checkNotNullExpressionValue(usePalette, "Option.memory(\"use_palette\")");
        USE_PALETTE = usePalette;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Option<Boolean> getPROCESS_BITMAP() {
            return NotificationArtDecoder.PROCESS_BITMAP;
        }

        public final Option<Boolean> getUSE_PALETTE() {
            return NotificationArtDecoder.USE_PALETTE;
        }

        public Companion(DefaultConstructorMarker object) {
            this();
        }
    }
}
