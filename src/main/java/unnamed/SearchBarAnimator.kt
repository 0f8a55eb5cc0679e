package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The animations of the main screen's search bar: the expand and collapse into the search view,
 * showing and hiding the bar, and the first start's fade (fadeSet for the text and menu,
 * centerSet for the view shown in the middle before them). The screen cancels them when its view
 * goes.
 */
class SearchBarAnimator {
    @JvmField var expandAnimator: Animator? = null
    @JvmField var collapseAnimator: Animator? = null
    @JvmField var showAnimator: Animator? = null
    @JvmField var hideAnimator: Animator? = null
    @JvmField var fadeSet: Animator? = null
    @JvmField var centerSet: Animator? = null

    companion object {
        /** Fades a view in over 250 ms. */
        @JvmStatic
        fun createFade(view: View): Animator =
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                duration = 250L
                interpolator = LinearInterpolator()
            }

        /**
         * Shows or hides the view by fading it and sliding it up by its height; the animator is
         * kept as the show or hide animator until it ends.
         */
        @JvmStatic
        fun createAnimator(animator: SearchBarAnimator, show: Boolean, view: View): Animator {
            val from = if (show) 0f else 1f
            val to = 1f - from
            val created = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
            created.addUpdateListener {
                val fraction = it.animatedFraction
                view.translationY = -view.height * (if (show) 1f - fraction else fraction)
            }
            if (show) {
                view.visibility = View.VISIBLE
                animator.showAnimator = created
            } else {
                animator.hideAnimator = created
            }
            created.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (show) animator.showAnimator = null else animator.hideAnimator = null
                }
            })
            return created
        }
    }
}
