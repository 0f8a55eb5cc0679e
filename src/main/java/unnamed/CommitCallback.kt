package unnamed

import com.pelvefen.music.fragments.search.SearchFragment

/**
 * Runs once the search list shows a new list: new results (kind 0) start from the top; a
 * history update (kind 1) keeps the place.
 */
class CommitCallback(private val fragment: SearchFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && fragment.view != null) {
            fragment.binding.results.scrollToPosition(0)
        }
    }
}
