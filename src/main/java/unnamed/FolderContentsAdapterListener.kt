package unnamed

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Ends the fade of a speed-dial action: an action that was closed while it faded is gone once
 * the fade settles.
 */
class FolderContentsAdapterListener(private val view: SpeedDialView2) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        if (!view.expanded) {
            view.visibility = View.GONE
        }
    }
}
