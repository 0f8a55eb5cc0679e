package unnamed

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.widget.fastscroll.FastScrollRecyclerView

/** Lays the thumb and the popup out each time the list draws, so they follow the scroll. */
class FastScrollItemDecoration(private val view: FastScrollRecyclerView) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        FastScrollRecyclerView.layoutFastScroll(view)
    }
}
