package unnamed

import android.view.View

/**
 * Listener of the player sheet's behavior (com.pelvefen.music.bottomsheet.BottomSheetBehavior):
 * state changes, slides (1 expanded, 0 collapsed, below 0 towards hidden) and a restored state.
 */
interface BottomSheetCallback {
    fun onStateChanged(bottomSheet: View, newState: Int)

    fun onSlide(slideOffset: Float)

    fun onRestore() {
    }
}
