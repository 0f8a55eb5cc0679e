package unnamed

import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.pelvefen.music.R

/**
 * The list form of the fragment's scroll edges: the header shows while the list has content
 * above, and the fragment's footer (postLayout) while it has content below.
 */
class ListScrollListener(
    private val header: View?,
    private val fragment: Fragment,
    private val listView: ListView,
) : AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        ScrollEdgeListener.showEdges(header, fragment.view?.findViewById(R.id.postLayout), listView)
    }
}
