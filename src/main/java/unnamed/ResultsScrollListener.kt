package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.fragments.search.SearchFragment

/** Kind 3: the keyboard goes away once the user drags the search results. */
class ResultsScrollListener(private val kind: Int, private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideKeyboard()
        }
    }
}
