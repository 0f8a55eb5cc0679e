package unnamed

import android.view.View

/**
 * Shows the header while the scroll view (kind 0 a ScrollView, kind 1 a NestedScrollView) has
 * content above, and the footer while it has content below.
 */
class ScrollEdgeListener(
    private val footer: View?,
    private val scrollView: View,
    private val header: View?,
    private val kind: Int,
) : android.view.ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        showEdges(header, footer, scrollView)
    }

    companion object {
        @JvmStatic
        fun showEdges(header: View?, footer: View?, scrolled: View) {
            header?.visibility = if (scrolled.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
            footer?.visibility = if (scrolled.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
        }
    }
}
