package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Back-press handling by kind. Kind 1: a detail screen's selection; enabled while items are
 * selected (SelectionChangeCallback kind 9), back then ends the selection instead of leaving.
 */
class ScrollObserver(private val host: Any, private val kind: Int) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> (host as BaseSelectionFragment<*>).selectionDelegate.finish()
        }
    }
}
