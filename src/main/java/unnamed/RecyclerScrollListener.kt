package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the header while the list has content above and the footer while it has content below;
 * subclasses that give no views do their own work in onScrolled.
 */
open class RecyclerScrollListener() : RecyclerView.OnScrollListener() {
    private var header: View? = null
    private var footer: View? = null
    private var caseId = 0
    private var target: Any? = null

    constructor(header: View?, footer: View?) : this() {
        this.header = header
        this.footer = footer
    }

    /** Case 2: the app bar's colour follows how far the list under it has scrolled. */
    constructor(caseId: Int, target: Any) : this() {
        this.caseId = caseId
        this.target = target
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (caseId == 2) {
            val appBar = target as com.pelvefen.music.widget.OtoAppBarLayout
            appBar.scrollOffset = recyclerView.computeVerticalScrollOffset()
            appBar.updateBackgroundColor()
            return
        }
        ScrollEdgeListener.showEdges(header, footer, recyclerView)
    }
}
