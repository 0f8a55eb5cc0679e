package unnamed

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.pelvefen.music.widget.OtoAppBarLayout

/** The app bar's colour follows how far the scroll view below it has scrolled. */
class BackgroundScrollListener(
    private val appBar: OtoAppBarLayout,
    private val target: NestedScrollView,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        appBar.scrollOffset = target.scrollY
        appBar.updateBackgroundColor()
    }
}
