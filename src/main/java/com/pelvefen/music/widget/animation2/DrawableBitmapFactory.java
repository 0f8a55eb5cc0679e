/*
 * Builds a new square bitmap from the drawable's centred square crop. A tinted copy is drawn at
 * half opacity, and an untinted copy is drawn over it. Both copies are faded by horizontal
 * gradient masks that run from transparent at the left edge to opaque at the right, and the masks
 * are applied in a scratch bitmap first.
 */
package com.pelvefen.music.widget.animation2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;

import kotlin.ranges.RangesKt;

public final class DrawableBitmapFactory {

    public static final DrawableBitmapFactory INSTANCE = new DrawableBitmapFactory();

    private DrawableBitmapFactory() {
    }

    public final Bitmap createTintedBitmap(Drawable drawable, int color, boolean mirroring) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // The crop uses the shorter side: for a 100x60 drawable, size is 60, dw is 20 and dh is 0,
        // so bounds (-20, 0, 80, 60) leave the middle 60 columns on the bitmap.
        int size = RangesKt.coerceAtMost(w, h);
        int dw = (w - size) / 2;
        int dh = (h - size) / 2;
        final Drawable mutated = drawable.mutate();
        mutated.setBounds(-dw, -dh, w - dw, h - dh);

        Bitmap newBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas outUpper = new Canvas(newBitmap);

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        final float tintLuminance = (red / 255.0f * 0.2126f +
                green / 255.0f * 0.7152f +
                blue / 255.0f * 0.0722f) * 255;
        // Each pixel becomes its own luminance plus the tint's offset from the tint luminance. For
        // pure red the tint luminance is about 54.2, so a pixel of luminance L becomes (L + 200.8,
        // L - 54.2, L - 54.2), clamped to 0..255.
        final ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.2126f, 0.7152f, 0.0722f, 0, red - tintLuminance,
                0.2126f, 0.7152f, 0.0722f, 0, green - tintLuminance,
                0.2126f, 0.7152f, 0.0722f, 0, blue - tintLuminance,
                0, 0, 0, 1, 0});

        Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int safeWhite = Build.VERSION.SDK_INT > Build.VERSION_CODES.O ? Color.argb(0.5f, 1, 1, 1) : 0x80FFFFFF;
        gradientPaint.setShader(
                new LinearGradient(0, 0, size, 0,
                        new int[]{Color.TRANSPARENT, safeWhite, Color.BLACK},
                        new float[]{0, 0.4f, 1},
                        Shader.TileMode.CLAMP));
        Bitmap tempBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBitmap);
        mutated.clearColorFilter();
        mutated.draw(tempCanvas);
        // The flip comes after the drawable is drawn, so it mirrors only the gradient masks that
        // follow.
        if (mirroring) {
            tempCanvas.translate(size, 0);
            tempCanvas.scale(-1, 1);
        }
        // DST_IN keeps the drawn pixels scaled by the gradient's alpha: cleared at the left edge,
        // half at 40% of the width, full at the right.
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        tempCanvas.drawPaint(gradientPaint);
        Paint whiteCutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiteCutPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        whiteCutPaint.setAlpha((int) (255 * 0.5f));
        outUpper.drawBitmap(tempBitmap, 0, 0, whiteCutPaint);

        // The second mask moves the half point to 60% and multiplies onto the already masked
        // scratch bitmap, which is then drawn unfiltered over the tinted layer.
        gradientPaint.setShader(
                new LinearGradient(0, 0, size, 0,
                        new int[]{Color.TRANSPARENT, safeWhite, Color.BLACK},
                        new float[]{0, 0.6f, 1},
                        Shader.TileMode.CLAMP)
        );
        tempCanvas.drawPaint(gradientPaint);
        outUpper.drawBitmap(tempBitmap, 0, 0, null);
        return newBitmap;
    }
}
