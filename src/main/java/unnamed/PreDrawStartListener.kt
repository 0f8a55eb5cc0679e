package unnamed

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/** Starts the fragment's postponed enter transition on the first frame its header is drawn; then removes itself. */
class PreDrawStartListener(private val fragment: Fragment) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        fragment.view?.viewTreeObserver?.removeOnPreDrawListener(this)
        fragment.startPostponedEnterTransition()
        return true
    }
}
