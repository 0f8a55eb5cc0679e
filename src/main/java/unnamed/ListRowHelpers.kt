package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.google.android.material.color.MaterialColors
import kotlin.math.roundToInt

// Helpers of the list rows: a theme colour, a font weight and a rounded dp size.

fun themeColor(view: View, attr: Int): Int = MaterialColors.getColor(view, attr)

fun typeface(context: Context, weight: Int): Typeface = FontUtils.typeface(context, weight)

fun dpToPixelsRounded(value: Float, context: Context): Int = dpToPixels(value, context).roundToInt()
