package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.widget.fastscroll.FastScrollRecyclerView

/** Hands the list's touches to the fast scroller; a drag on the thumb takes the gesture. */
class FastScrollItemTouchListener(private val view: FastScrollRecyclerView) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return FastScrollRecyclerView.handleTouchEvent(view, e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        FastScrollRecyclerView.handleTouchEvent(view, e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
