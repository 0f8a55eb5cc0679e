package unnamed

import android.animation.ValueAnimator
import com.pelvefen.music.lyrics.widgets.LyricLineView

// caseId selects which alpha animation of a lyric line this listener drives
class LyricAlphaListener(
    private val target: Any?,
    private val caseId: Int,
    private val extra: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        when (caseId) {
            // The current word: from where it stands to the sung alpha, over the word's time.
            3 -> {
                val state = target as SpanState
                val view = extra as LyricLineView
                val from = state.animationStart()
                state.setAlphaTo(from + (view.sungAlpha - from) * fraction)
                view.invalidate()
            }
            // A line leaving focus: every span from its alpha at the start back to unsung.
            else -> {
                val view = target as LyricLineView
                @Suppress("UNCHECKED_CAST")
                val fromValues = extra as Map<Int, Float>
                for ((key, state) in view.spanStates) {
                    val from = fromValues[key] ?: continue
                    state.setAlphaTo(from + (view.unsungAlpha - from) * fraction)
                }
                view.invalidate()
            }
        }
    }
}
