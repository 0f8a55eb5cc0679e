package unnamed

import android.animation.ValueAnimator
import android.view.View

/**
 * Steps a fade (ViewHelpers.fadeIn): the view's alpha follows the animated fraction, and it slides
 * up from `from` px below its place to its place; at the end the translation is reset when `end`.
 */
class FadeUpdate(private val from: Float, private val view: View, private val end: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val f = animation.animatedValue as Float
        view.alpha = f
        view.translationY = from * (1f - f)
        if (end && animation.animatedFraction >= 1f) view.translationY = 0f
    }
}
