package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The height [view] takes at its current width with no height limit, capped at [max]; 0 while it
 * has no width yet.
 */
fun measureHeight(view: View, max: Float): Int {
    val width = view.width
    if (width <= 0) return 0
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    val height = view.measuredHeight
    // Measured and laid out again as it stands: a list measured with no layout after it takes the
    // next adapter change half applied, and binds rows to holders of another kind.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY),
    )
    view.layout(view.left, view.top, view.right, view.bottom)
    return minOf(height, max.toInt())
}

/** Opens the fragment's bottom sheet to its full content height, now that the content is sized. */
fun applySheetHeight(fragment: DialogFragment) {
    val behavior = (fragment.dialog as? BottomSheetDialog)?.behavior ?: return
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}
