package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * A radial wash from the colour at maxAlpha to transparent, radiusDp wide, centred at the given
 * fractions of the bounds.
 */
fun createRadialGlow(
    context: Context,
    color: Int,
    maxAlpha: Float,
    radiusDp: Float,
    centerXFrac: Float,
    centerYFrac: Float
): GradientDrawable {
    val drawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(ColorUtils.setAlphaComponent(color, (maxAlpha * 255).roundToInt()), 0)
    )
    drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
    drawable.gradientRadius = DimenUtils.dpToPixels(radiusDp, context)
    drawable.setGradientCenter(centerXFrac, centerYFrac)
    return drawable
}
