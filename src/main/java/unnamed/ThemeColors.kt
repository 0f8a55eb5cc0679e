package unnamed

import android.content.Context
import android.graphics.Color
import com.google.android.material.color.MaterialColors

// Colours of the current theme, kept for views that are drawn without a themed context at hand.
object ThemeColors {
    @JvmField var accentColor: Int? = null
    @JvmField var textColor: Int? = null
    @JvmField var cardColor: Int? = null
    @JvmField var surfaceColor: Int? = null

    // Reads the colours from the context's theme; call it when the theme is applied.
    @JvmStatic fun init(context: Context) {
        accentColor = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, Color.BLACK)
        textColor = MaterialColors.getColor(context, android.R.attr.textColorPrimary, Color.BLACK)
        cardColor = MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, Color.WHITE)
        surfaceColor = MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurfaceVariant, Color.WHITE)
    }
}
