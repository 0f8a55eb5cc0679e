package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar

// The targets AnimatorUpdateHandler's cases 0 and 1 animate.

/** A toolbar moving to animated bounds (AnimatorUpdateHandler case 0). */
class ToolbarTransition(@JvmField val toolbar: Toolbar)

/** A lazily made icon drawable whose tint is animated (AnimatorUpdateHandler case 1). */
class TintedIconHolder(@JvmField val drawable: Lazy<Drawable>)

/** The view redrawn after its icon's tint changes (AnimatorUpdateHandler case 1). */
class IconViewHolder(@JvmField val view: View)

/** API 29's one-call bounds setter. */
@RequiresApi(29)
object ViewBoundsApi29 {
    @JvmStatic
    fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setLeftTopRightBottom(left, top, right, bottom)
    }
}
