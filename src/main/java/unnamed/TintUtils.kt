package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/** Colour helpers for icons drawn over the accent colour. */
object TintUtils {
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** The colour mixed a little with white over a bright background, keeping it readable. */
    @JvmStatic
    @ColorInt
    fun lighten(@ColorInt color: Int, @ColorInt background: Int): Int =
        ColorUtils.blendARGB(color, background, 0.15f)

    /** The colour mixed a little with the dark background it is drawn over. */
    @JvmStatic
    @ColorInt
    fun darken(@ColorInt color: Int, @ColorInt background: Int): Int =
        ColorUtils.blendARGB(color, background, 0.3f)
}
