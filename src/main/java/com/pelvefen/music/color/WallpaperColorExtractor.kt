package com.pelvefen.music.color

import android.content.Context
import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/**
 * Takes an image's colours with the palette library: extract() fills wallpaperColors (the three
 * most prominent) and allColors (every swatch, most prominent first).
 */
class WallpaperColorExtractor(private val context: Context) {
    class Color(color: Int, population: Int) : GradientPalette.GradientColor(color, population)

    var wallpaperColors: ColorExtractor? = null
        private set

    var allColors: Array<Color> = emptyArray()
        private set

    fun extract(bitmap: Bitmap) {
        val swatches = Palette.from(bitmap).maximumColorCount(MAX_COLORS).generate().swatches
            .sortedByDescending { it.population }
        allColors = swatches.map { Color(it.rgb, it.population) }.toTypedArray()
        // An image without swatches (fully transparent) leaves wallpaperColors null.
        wallpaperColors = swatches.firstOrNull()?.let {
            ColorExtractor(it.rgb, swatches.getOrNull(1)?.rgb, swatches.getOrNull(2)?.rgb)
        }
    }

    private companion object {
        const val MAX_COLORS = 16
    }
}
