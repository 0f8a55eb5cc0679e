package unnamed

import android.view.View
import android.view.ViewTreeObserver
import com.pelvefen.music.R
import com.pelvefen.music.fragments.player.miniplayer.MiniPlayerFragment

/**
 * Waits for a view's first layout. Kind 1: the mini player's pager is laid out; the activity is
 * given the mini player's offsets (as MiniPlayerFragment does when the pager is already laid out).
 */
class LayoutReadyListener(private val view: View, private val owner: Any, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (kind == 1) {
            val fragment = owner as MiniPlayerFragment
            val context = fragment.context ?: return
            val basePeekHeight = context.resources.getDimensionPixelSize(R.dimen.agc)
            val baseExtraPadding = context.resources.getDimensionPixelSize(R.dimen.agd)
            fragment.mainActivity().updateMiniPlayerInsets(
                topOffset(view) + basePeekHeight,
                bottomOffset(view) + basePeekHeight,
                baseExtraPadding
            )
        }
    }
}
