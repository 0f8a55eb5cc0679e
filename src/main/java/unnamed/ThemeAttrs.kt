package unnamed

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/** Theme colour helpers for the themed placeholder views. */
object ThemeAttrs {
    /** The first colour mixed with the second at the ratio (0 keeps the first). */
    @JvmStatic
    @ColorInt
    fun blend(@ColorInt color: Int, ratio: Float, @ColorInt other: Int): Int =
        ColorUtils.blendARGB(color, other, ratio)

    /** The theme's colour for the attribute, or the default when it has none. */
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, attr: Int, @ColorInt default: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, default)
        typedArray.recycle()
        return color
    }
}
