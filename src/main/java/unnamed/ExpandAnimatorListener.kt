package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.pelvefen.music.widget.ExpandableLinearLayout

// Animator end callbacks; the case id picks the body.
class ExpandAnimatorListener(private val kind: Int, private val owner: Any) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            6 -> (owner as ExpandableLinearLayout).animationEnded = false
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // A cancelled run leaves the state to whoever cancelled it.
            6 -> (owner as ExpandableLinearLayout).animationEnded = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            6 -> {
                val layout = owner as ExpandableLinearLayout
                if (!layout.animationEnded) {
                    layout.animationEnded = true
                    layout.applyExpandedState()
                }
            }
        }
    }
}
