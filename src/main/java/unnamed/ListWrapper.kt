package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.pelvefen.music.fragments.search.SearchFragment
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist

/**
 * Kind 1: the search results' spans. Albums and artists take one of the grid's two columns;
 * headers and every other row take the whole width.
 */
class ListWrapper(private val fragment: SearchFragment, private val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.adapter.homeState.currentList.getOrNull(position)
        return if (item is Album || item is Artist) 1 else 2
    }
}
