package com.pelvefen.music.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.pelvefen.music.glide.notification.BitmapPalette;
import com.pelvefen.music.util.BitmapColorStats;

/**
 * Builds the notification's artwork colours: a background from the image's palette, text colours
 * readable on it, and, when asked, the bitmap with its left edge faded into the background.
 */
public final class BitmapProcessor {
    /** Share of the width over which the artwork fades into the background. */
    private static final float FADE_WIDTH = 0.4f;

    private final Context context;

    public BitmapProcessor(Context context) {
        this.context = context;
    }

    /**
     * @param backgroundColor 0 takes the background from the image
     * @param bitmapPool      where the faded copy is taken from, or null for a new bitmap
     */
    public final BitmapPalette createPalette(Bitmap bitmap, boolean processBitmap, int backgroundColor, BitmapPool bitmapPool) {
        int background = backgroundColor;
        if (background == 0) {
            Palette palette = Palette.from(bitmap).generate();
            Palette.Swatch swatch = palette.getDominantSwatch();
            background = swatch != null ? swatch.getRgb() : BitmapColorStats.INSTANCE.averageColor(bitmap);
        }
        int primary = BitmapColorStats.INSTANCE.contrastingTextColor(background);
        // Secondary text is the primary colour at 70% over the background.
        int secondary = ColorUtils.blendARGB(background, primary, 0.7f);
        Bitmap result = processBitmap ? fadeIntoBackground(bitmap, background, bitmapPool) : bitmap;
        return new BitmapPalette(result, background, primary, secondary);
    }

    private Bitmap fadeIntoBackground(Bitmap bitmap, int background, BitmapPool bitmapPool) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap out = bitmapPool != null
                ? bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0f, 0f, width * FADE_WIDTH, 0f,
                background, Color.argb(0, Color.red(background), Color.green(background), Color.blue(background)),
                Shader.TileMode.CLAMP));
        canvas.drawRect(0f, 0f, width * FADE_WIDTH, height, paint);
        return out;
    }

    /** Default-argument form: bit 4 of mask leaves backgroundColor at 0, bit 8 the pool at null. */
    public static BitmapPalette createPalette$default(BitmapProcessor processor, Bitmap bitmap, boolean processBitmap, int backgroundColor, BitmapPool bitmapPool, int mask, Object marker) {
        return processor.createPalette(bitmap, processBitmap, (mask & 4) != 0 ? 0 : backgroundColor, (mask & 8) != 0 ? null : bitmapPool);
    }

    /** Same as createPalette$default, under the name the notification decoder calls. */
    public static BitmapPalette processWithDefaults(BitmapProcessor processor, Bitmap bitmap, boolean processBitmap, int backgroundColor, BitmapPool bitmapPool, int mask, Object marker) {
        return createPalette$default(processor, bitmap, processBitmap, backgroundColor, bitmapPool, mask, marker);
    }
}
