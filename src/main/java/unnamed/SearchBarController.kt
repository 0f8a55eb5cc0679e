package unnamed

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.widget.CustomViewStub
import com.pelvefen.music.widget.expandablesearchbar.ExpandableSearchBar

/**
 * Lets a screen put its own bar (the custom view stub's layout) in place of the main screen's
 * search bar. While it stands there the controller is active, and back puts the search bar back.
 */
class SearchBarController(
    private val fragment: MainFragment,
    private val searchBar: ExpandableSearchBar,
    private val customViewStub: CustomViewStub,
    private val appBarLayout: AppBarLayout,
    private val insetView: View,
) {
    var isActive = false
        private set

    private var customView: View? = null

    /** Shows the stub's view over the search bar, inflating it the first time. */
    fun activate(): View {
        val view = customView ?: customViewStub.inflate().also { customView = it }
        appBarLayout.setExpanded(true, false)
        searchBar.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
        isActive = true
        fragment.updateBackCallback()
        return view
    }

    fun handleBack() {
        if (!isActive) return
        customView?.visibility = View.GONE
        searchBar.visibility = View.VISIBLE
        isActive = false
    }
}
