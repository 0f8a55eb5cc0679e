/*
 * Bundles a Bitmap with a ColorExtractor and an array of gradient colours so the three can travel
 * as one value, which is how GradientResource hands them to Glide.
 */
package com.pelvefen.music.glide;

import android.graphics.Bitmap;

import com.pelvefen.music.color.ColorExtractor;
import com.pelvefen.music.color.GradientPalette;

/**
 * @property gradientColors - градиент цветов
 * @property bitmap - изображение
 * */

public final class Gradient {
    private final ColorExtractor wallpaperColors;
    private final GradientPalette.GradientColor[] gradientColors;
    private final Bitmap bitmap;

    public Gradient(
            ColorExtractor wallpaperColors,
            GradientPalette.GradientColor[] gradientColors,
            Bitmap bitmap
    ) {
        this.wallpaperColors = wallpaperColors;
        this.gradientColors = gradientColors;
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes what every
     * holder of this Gradient sees.
     */
    public final GradientPalette.GradientColor[] getGradientColors() {
        return this.gradientColors;
    }

    public final ColorExtractor getWallpaperColors() {
        return this.wallpaperColors;
    }
}
