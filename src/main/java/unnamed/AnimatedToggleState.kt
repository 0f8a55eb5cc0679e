package unnamed

import android.animation.ValueAnimator
import android.view.View

/** A view's two-state toggle animation: its animator and the state it settles in (0 off, 2 on). */
class AnimatedToggleState(@JvmField val view: View, @JvmField val valueAnimator: ValueAnimator) {
    @JvmField var state = 0

    fun applyState(state: Int) {
        this.state = state
        view.invalidate()
    }
}

/** The drawn position of an IndicatorDrawable's arrow. */
class ArrowState {
    @JvmField var progress = 0f
    @JvmField var position = 0f
}

/** A drawable indicator whose arrow state an animation drives. */
abstract class IndicatorDrawable : android.graphics.drawable.Drawable() {
    @JvmField val state = ArrowState()
    @JvmField var animation: android.animation.Animator? = null
}

/** Something that shows a progress from 0 to 1. */
fun interface ProgressHolder {
    fun setProgress(progress: Float)
}
