package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.pelvefen.music.widget.CrossFadeSubtitleToolbar

// Swaps the toolbar's subtitle while the cross-fade is at its faintest, and clears the pending one at the end.
class SubtitleFadeListener(private val toolbar: CrossFadeSubtitleToolbar) :
    AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {
    private var swapped = false

    override fun onAnimationStart(animation: Animator) {
        swapped = false
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!swapped && animation.animatedFraction >= 0.5f) {
            swapped = true
            CrossFadeSubtitleToolbar.setSubtitleWithoutFade(toolbar, toolbar.pendingSubtitle)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!swapped) {
            swapped = true
            CrossFadeSubtitleToolbar.setSubtitleWithoutFade(toolbar, toolbar.pendingSubtitle)
        }
        toolbar.pendingSubtitle = null
    }
}
