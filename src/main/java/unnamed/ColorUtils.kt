package unnamed

import android.content.Context

object ColorUtils {
    // Whether the context's theme is a light one (the theme's isLightTheme attribute).
    @JvmStatic fun isLight(context: Context): Boolean {
        val values = context.theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.isLightTheme))
        try {
            return values.getBoolean(0, true)
        } finally {
            values.recycle()
        }
    }
}
