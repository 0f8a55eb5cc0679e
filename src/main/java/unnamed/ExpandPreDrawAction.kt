package unnamed

import android.view.View
import com.pelvefen.music.widget.ExpandableLinearLayout

// Starts an expand once the layout has been laid out at its pinned start height.
class ExpandPreDrawAction(
    private val layout: ExpandableLinearLayout,
    private val view: View,
    private val startHeight: Int,
    private val endHeight: Int
) : Runnable {
    override fun run() {
        layout.startHeight = startHeight
        layout.animationProgress = endHeight
        layout.startAlpha = 0.0f
        layout.endAlpha = 1.0f
        layout.animationEnded = false
        view.alpha = 0.0f
        layout.heightAnimator.duration = layout.animationDuration
        layout.heightAnimator.start()
    }
}
