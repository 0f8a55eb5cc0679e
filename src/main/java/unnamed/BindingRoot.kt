package unnamed

import androidx.palette.graphics.Palette

/** A color quantizer: reduces the pixels to at most maxColors colors, read back as swatches. */
interface BindingRoot {
    fun computeColors(pixels: IntArray, maxColors: Int, ranges: Array<Palette.Filter>?)

    val colors: List<Palette.Swatch?>
}
