package unnamed

import android.animation.ValueAnimator
import android.view.View

/** Paints the view's background with each animated colour value (kind tells the lists apart). */
class BackgroundColorUpdater(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setBackgroundColor(animation.animatedValue as Int)
    }
}
