package com.pelvefen.music.util

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Colours from a bitmap's pixel statistics: its average colour, and a text colour (white or
 * near-black) that stays readable on it.
 */
object BitmapColorStats {
    private const val DARK_TEXT = 0xDE000000.toInt()

    /** (background, text): the average colour of the image and the text colour for it. */
    fun extractColors(bitmap: Bitmap): Pair<Int, Int> {
        val background = averageColor(bitmap)
        return Pair(background, contrastingTextColor(background))
    }

    fun averageColor(bitmap: Bitmap): Int {
        // A small copy is enough for an average and keeps the loop short.
        val sample = Bitmap.createScaledBitmap(bitmap, 16, 16, true)
        var r = 0L
        var g = 0L
        var b = 0L
        val pixels = IntArray(sample.width * sample.height)
        sample.getPixels(pixels, 0, sample.width, 0, 0, sample.width, sample.height)
        for (pixel in pixels) {
            r += Color.red(pixel)
            g += Color.green(pixel)
            b += Color.blue(pixel)
        }
        if (sample !== bitmap) sample.recycle()
        val n = pixels.size.coerceAtLeast(1)
        return Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }

    fun contrastingTextColor(background: Int): Int =
        if (ColorUtils.calculateLuminance(background) > 0.5) DARK_TEXT else Color.WHITE
}
