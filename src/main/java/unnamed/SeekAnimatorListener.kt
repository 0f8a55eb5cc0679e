package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.pelvefen.music.widget.MediaSeekBar

/**
 * End listener of a seek bar's animations, by kind. Kind 1: the animated seek of a MediaSeekBar has
 * reached the finger; from then on the bar follows it directly.
 */
class SeekAnimatorListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> {
                val seekBar = target as MediaSeekBar
                if (!cancelled) {
                    seekBar.progress = seekBar.seekTarget
                    seekBar.isSeekAnimating = false
                }
            }
        }
    }
}
