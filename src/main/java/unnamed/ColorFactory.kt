package unnamed

import android.graphics.Color
import com.google.android.material.color.MaterialColors
import com.pelvefen.music.App
import com.pelvefen.music.R

/**
 * Colours built on first use, chosen by kind. 9: the colour TrackTitleView draws the playing
 * song's title in (the app theme's primary colour).
 */
class ColorFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            9 -> MaterialColors.getColor(App.instance!!, R.attr.colorPrimary, Color.WHITE)
            else -> null
        }
}
