package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets around each row of a list: leftInset on the start side, topInset and bottomInset above
 * and below. The first row gets its top inset only with showFirstDivider.
 */
class ChipItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    var showFirstDivider = true
    var leftInset = 0
    var topInset = 0
    var bottomInset = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.left = leftInset
        outRect.top = if (first && !showFirstDivider) 0 else topInset / 2
        outRect.bottom = bottomInset / 2
    }
}
