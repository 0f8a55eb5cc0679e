package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws a divider (the given drawable, or a one-dp line in the theme's outline colour) above the
 * rows the filter picks, inset by insetStart and insetEnd. The flags are kept as given.
 */
class ListDividerDecoration(
    context: Context,
    private val insetStart: Int,
    private val insetEnd: Int,
    drawable: Drawable?,
    private val filter: DividerFilter,
    private val flags: Int,
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = drawable ?: ColorDrawable(
        context.obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.colorOutlineVariant)).let {
            try { it.getColor(0, 0x1F000000) } finally { it.recycle() }
        }
    )
    private val thickness = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: DimenUtils.dpToPixels(1f, context).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (filter.hasDividerAbove(parent, view)) outRect.top = thickness
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!filter.hasDividerAbove(parent, child)) continue
            val top = child.top - thickness + child.translationY.roundToInt()
            divider.setBounds(parent.paddingLeft + insetStart, top, parent.width - parent.paddingRight - insetEnd, top + thickness)
            divider.draw(c)
        }
    }
}
