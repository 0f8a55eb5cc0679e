package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * The item menu's dividers: a line in dividerColor across the middle of each separator row
 * (ItemBinder). The filter and flags say which rows are separators in other lists; here the
 * separator rows say it themselves.
 */
class MenuItemDecoration(
    context: Context,
    private val orientation: Int,
    dividerColor: Int,
    private val subheaderColor: Int,
    private val filter: Any?,
    private val flags: Int,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = dividerColor }
    private val thickness = dpToPixelsRounded(1f, context).coerceAtLeast(1)
    private val inset = dpToPixelsRounded(24f, context)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ListAdapterItems<*> ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= adapter.items.size || adapter.items[position] !is ItemBinder) continue
            val y = (child.top + child.bottom) / 2f
            c.drawRect((parent.paddingLeft + inset).toFloat(), y - thickness / 2f, (parent.width - parent.paddingRight - inset).toFloat(), y + thickness / 2f, paint)
        }
    }
}
