package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Space between a list's items. Made with a span count, the spacing goes between the columns of
 * a grid of that many columns; made with an edge, items in a grid get the spacing between them
 * and the edge on the list's sides.
 */
class SpacingDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private var edge = -1

    constructor(spacing: Float, spanCount: Int) : this(spacing.roundToInt(), spanCount)

    constructor(spacing: Int, edge: Float) : this(spacing, 0) {
        this.edge = edge.roundToInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val grid = parent.layoutManager as? GridLayoutManager
        val columns = if (spanCount > 0) spanCount else grid?.spanCount ?: 1
        val lookup = grid?.spanSizeLookup
        val span = lookup?.getSpanSize(position) ?: 1
        val column = lookup?.getSpanIndex(position, columns) ?: position % columns
        val outer = if (edge >= 0) edge else 0
        if (span >= columns) {
            outRect.left = outer
            outRect.right = outer
        } else {
            // Shares the spacing so that every column is equally wide.
            val total = 2 * outer + (columns - 1) * spacing
            outRect.left = outer + column * spacing - column * total / columns
            outRect.right = (column + span) * total / columns - outer - (column + span - 1) * spacing
        }
        outRect.bottom = spacing
    }
}
