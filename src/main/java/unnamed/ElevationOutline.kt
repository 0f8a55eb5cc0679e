package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Casts the elevation shadow of a popup card: from the card's background shape when
 * fromBackground is true, otherwise from its bounds.
 */
class ElevationOutline(private val fromBackground: Boolean) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val background = view.background
        if (fromBackground && background != null) {
            background.getOutline(outline)
        } else {
            outline.setRect(0, 0, view.width, view.height)
        }
        outline.alpha = 1f
    }
}
