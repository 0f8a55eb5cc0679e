package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between list items. Mode 1 puts it after and below each item (chips wrapping from the
 * start), mode 2 before and below (chips packed to the end), any other mode above every item but
 * the first (a vertical list).
 */
class SpacingItemDecoration(private val spacing: Int, private val mode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            1 -> { outRect.right = spacing; outRect.bottom = spacing }
            2 -> { outRect.left = spacing; outRect.bottom = spacing }
            else -> if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
        }
    }
}
