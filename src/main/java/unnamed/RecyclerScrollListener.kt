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

    constructor(header: View?, footer: View?) : this() {
        this.header = header
        this.footer = footer
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        ScrollEdgeListener.showEdges(header, footer, recyclerView)
    }
}
