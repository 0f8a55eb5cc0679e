package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Drives ViewHelpers.animateCrossfade: the outgoing view fades out and the incoming one fades in,
 * each sliding a little in direction (1 forward, -1 back).
 */
class CrossfadeUpdate(private val viewOut: View, private val viewIn: View, private val direction: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val f = animation.animatedValue as Float
        val shift = 0.1f * direction
        viewOut.alpha = 1f - f
        viewOut.translationX = -shift * viewOut.width * f
        viewIn.alpha = f
        viewIn.translationX = shift * viewIn.width * (1f - f)
    }
}

/** Shows the incoming view when the crossfade starts and hides the outgoing one when it ends. */
class CrossfadeListener(private val viewOut: View, private val viewIn: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        viewIn.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        viewOut.visibility = View.GONE
        viewOut.alpha = 1f
        viewOut.translationX = 0f
        viewIn.alpha = 1f
        viewIn.translationX = 0f
    }
}
