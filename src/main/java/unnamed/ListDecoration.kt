package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors

/**
 * Divider lines between the rows of a vertical list: thickness pixels high, drawn between
 * insetStart and insetEnd unless fullWidth. With drawDividers off the rows are only spaced apart
 * by the thickness.
 */
class ListDecoration(context: Context) : RecyclerView.ItemDecoration() {
    var drawDividers = true
    var fullWidth = true
    var thickness = 1
    var insetStart = 0
    var insetEnd = 0

    private val paint = Paint().apply {
        color = MaterialColors.getColor(context, com.google.android.material.R.attr.colorOutlineVariant, 0x1F000000)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = thickness
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawDividers) return
        val left = parent.paddingLeft + if (fullWidth) 0 else insetStart
        val right = parent.width - parent.paddingRight - if (fullWidth) 0 else insetEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val bottom = child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin
            c.drawRect(left.toFloat(), (bottom - thickness).toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
