package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A list decoration picked by kind. Kind 1 draws a one-dp line in the theme's outline colour
 * between rows (none after the last); other kinds are handed on as a divider filter and draw
 * nothing themselves.
 */
class DividerDecoration(@JvmField val kind: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    private fun thickness(parent: RecyclerView): Int =
        DimenUtils.dpToPixels(1f, parent.context).roundToInt().coerceAtLeast(1)

    private fun hasDividerBelow(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return kind == 1 && position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDividerBelow(parent, view)) outRect.bottom = thickness(parent)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (kind != 1) return
        paint.color = ViewHelpers.getThemeColor(parent.context, com.google.android.material.R.attr.colorOutlineVariant)
        val thickness = thickness(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerBelow(parent, child)) continue
            val top = child.bottom + child.translationY.roundToInt()
            c.drawRect(
                parent.paddingLeft.toFloat(), top.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (top + thickness).toFloat(), paint
            )
        }
    }
}
