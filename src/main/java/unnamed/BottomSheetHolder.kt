package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * Hosts the player sheet of the main activity: it attaches the sheet's behavior to the
 * coordinator (the sheet's fragment reports its changes to the activity), and opens or closes it on request. The sheet
 * starts hidden and peeks once there is something to play.
 */
class BottomSheetHolder(@JvmField val binding: MainScreenViews, val activity: MainActivity) {

    @Suppress("UNCHECKED_CAST")
    val behavior: BottomSheetBehavior<View>
        get() = binding.sheet.container.behavior as BottomSheetBehavior<View>

    init {
        (binding.sheet.container.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        activity.lifecycleScope.launch {
            activity.playerViewModel.showPlayerEvent.flow.collect { expand() }
        }
    }

    fun expand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /** An expanded sheet goes back to its collapsed height; a hidden one stays hidden. */
    fun collapse() {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /** Shows the collapsed sheet while the queue has songs, and hides it when the queue is empty. */
    fun updateVisibility(hasQueue: Boolean) {
        val state = behavior.state
        if (hasQueue && state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (!hasQueue && state != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
