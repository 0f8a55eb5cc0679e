package unnamed

import android.animation.ValueAnimator
import com.pelvefen.music.widget.ExpandableLinearLayout

// Animator update callbacks; the case id picks the body.
class AnimatorUpdateListener(private val kind: Int, private val owner: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            8 -> {
                // The layout's height moves from startHeight to the target kept in
                // animationProgress, and its alpha from startAlpha to endAlpha.
                val layout = owner as ExpandableLinearLayout
                val fraction = animation.animatedValue as Float
                layout.forcedHeight = layout.startHeight + ((layout.animationProgress - layout.startHeight) * fraction).toInt()
                layout.alpha = layout.startAlpha + (layout.endAlpha - layout.startAlpha) * fraction
                layout.requestLayout()
            }
        }
    }
}
