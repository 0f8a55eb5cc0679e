package unnamed

import android.content.Context
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/** Brings a fixed colour from a layout in line with the theme's primary colour. */
object ColorResolver {
    @JvmStatic
    @ColorInt
    fun resolve(context: Context, @ColorInt color: Int): Int =
        MaterialColors.harmonizeWithPrimary(context, color)
}
