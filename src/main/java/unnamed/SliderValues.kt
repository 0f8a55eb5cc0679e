package unnamed

import android.graphics.Color
import android.view.View
import com.google.android.material.color.MaterialColors
import kotlin.math.roundToInt

/** value kept within min..max. */
fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

/** The nearest whole number, halves rounding up. */
fun Float.nearestInt(): Int = roundToInt()

/** The colour the view's theme gives the attribute; grey where the theme has none. */
fun View.themeColor(attr: Int): Int = MaterialColors.getColor(this, attr, Color.GRAY)
