package unnamed

import android.animation.ValueAnimator
import com.pelvefen.music.widget.preference.InlineRangeSliderView

// Moves a range slider's two thumbs from their start to their target fractions as the animation runs.
class ThumbAnimatorListener(
    private val view: InlineRangeSliderView,
    private val lowerFrom: Float,
    private val lowerTo: Float,
    private val upperFrom: Float,
    private val upperTo: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val t = animation.animatedValue as Float
        view.setThumbFractions(lowerFrom + (lowerTo - lowerFrom) * t, upperFrom + (upperTo - upperFrom) * t)
    }
}
