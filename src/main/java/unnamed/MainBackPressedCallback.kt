package unnamed

import androidx.activity.OnBackPressedCallback
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.widget.opensearchview.OpenSearchView.TransitionState

/**
 * Back on the main screen: an open search view closes first, then the search bar controller's
 * own state (a collapsed search bar expands again).
 */
class MainBackPressedCallback(private val fragment: MainFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        val state = fragment.searchTransitionState
        if (state == TransitionState.SHOWN || state == TransitionState.SHOWING) {
            fragment.expandableSearchBinding?.searchView?.hide()
        } else {
            fragment.searchBarController?.handleBack()
        }
        fragment.updateBackCallback()
    }
}
