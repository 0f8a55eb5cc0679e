package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.google.android.material.color.MaterialColors

// Small view and dimension helpers shared by the screens and widgets.

fun dpToPixels(value: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

fun dpToPixelsInt(value: Float, context: Context): Int = Math.round(dpToPixels(value, context))

fun spToPixels(value: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)

fun dpToPx(value: Float, context: Context): Float = dpToPixels(value, context)

@JvmName("floatDpToPx")
fun Float.dpToPx(context: Context): Float = dpToPixels(this, context)

fun Float.toPx(context: Context): Float = dpToPixels(this, context)

// The colour a theme attribute resolves to in the view's context.
fun View.resolveThemeColor(attr: Int): Int = MaterialColors.getColor(this, attr)

fun View.resolveColor(attr: Int): Int = MaterialColors.getColor(this, attr)

@JvmName("resolveColorOf")
fun resolveColor(view: View, attr: Int): Int = MaterialColors.getColor(view, attr)

fun View.hide() {
    visibility = View.GONE
}

// Start and end, when given, are applied as relative padding.
fun View.applyPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
    start: Int? = null,
    end: Int? = null
) {
    if (start != null || end != null) {
        setPaddingRelative(start ?: paddingStart, top, end ?: paddingEnd, bottom)
    } else {
        setPadding(left, top, right, bottom)
    }
}

fun View.updateMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}

fun View.setViewHeight(height: Int) {
    val params = layoutParams
    if (params.height != height) {
        params.height = height
        layoutParams = params
    }
}

// Whether (x, y), in the parent's coordinates, falls on the view or within margin of it.
fun View.isTouchInside(x: Float, y: Float, margin: Int): Boolean =
    x >= left - margin && x <= right + margin && y >= top - margin && y <= bottom + margin

// Distance from the view's top edge to its parent's top, and from its bottom edge to the parent's bottom.
fun topOffset(view: View): Int = view.top

fun bottomOffset(view: View): Int {
    val parent = view.parent as? View ?: return 0
    return parent.height - view.bottom
}
