package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.models.SearchHeader

/**
 * Which rows of a list get a divider above them. Kind 4: section headers (SearchHeader), except
 * a header at the top.
 */
class DividerFilter(private val kind: Int) {
    fun hasDividerAbove(parent: RecyclerView, child: android.view.View): Boolean {
        val position = parent.getChildAdapterPosition(child)
        if (position <= 0) return false
        val adapter = parent.adapter as? SearchAdapter ?: return false
        return adapter.homeState.currentList.getOrNull(position) is SearchHeader
    }
}
