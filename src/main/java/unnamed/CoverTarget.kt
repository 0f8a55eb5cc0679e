package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A detail screen's small cover load (BaseSelectionFragment.loadCover). The result is used only
 * when request is still the screen's latest; a later load or the view's end makes it stale.
 */
class CoverTarget(private val fragment: BaseSelectionFragment<*>, private val request: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (request == fragment.requestCounter) {
            fragment.onCoverLoaded(resource)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
