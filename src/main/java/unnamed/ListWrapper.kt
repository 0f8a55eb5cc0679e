package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.pelvefen.music.fragments.search.SearchFragment
import com.pelvefen.music.fragments.settings.SettingsMainFragment
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist

/**
 * Kind 1: the search results' spans. Albums and artists take one of the grid's two columns;
 * headers and every other row take the whole width. Kind 29 (SearchCoroutine): once the settings
 * search's new rows are in, its results list goes back to the top.
 */
class ListWrapper private constructor(private val owner: Any, private val kind: Int, unit: Unit) :
    GridLayoutManager.SpanSizeLookup(), DeferredAction {
    constructor(fragment: SearchFragment, kind: Int) : this(fragment, kind, Unit)
    constructor(kind: Int, owner: Any) : this(owner, kind, Unit)

    override fun getSpanSize(position: Int): Int {
        val item = (owner as SearchFragment).adapter.homeState.currentList.getOrNull(position)
        return if (item is Album || item is Artist) 1 else 2
    }

    override fun invoke() {
        val binding = (owner as SettingsMainFragment).binding as SettingsMainBinding? ?: return
        binding.searchOverlay.resultsView.scrollToPosition(0)
    }
}
