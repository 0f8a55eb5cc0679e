package unnamed

import androidx.core.graphics.ColorUtils

/** Value mapping for views that follow a slide offset. */
object Interpolation {
    /** Maps value from [from, to] onto [min, max], clamped outside that range. */
    @JvmStatic
    fun lerp(min: Float, max: Float, from: Float, to: Float, value: Float): Float =
        if (value <= from) min else if (value >= to) max else min + (max - min) * (value - from) / (to - from)

    /** Blends a towards b as value goes from 0 to threshold; b from there on. */
    @JvmStatic
    fun blendColors(a: Int, b: Int, threshold: Float, value: Float): Int =
        ColorUtils.blendARGB(a, b, lerp(0f, 1f, 0f, threshold, value))
}
