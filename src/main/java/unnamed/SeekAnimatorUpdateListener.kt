package unnamed

import android.animation.ValueAnimator
import com.pelvefen.music.widget.MediaSeekBar

/**
 * Update listener of a seek bar's animations, by kind. Kind 0: the animated seek of a MediaSeekBar
 * from seekStart to seekTarget (the finger's place after it leaves the cancel zone).
 */
class SeekAnimatorUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val seekBar = target as MediaSeekBar
                val fraction = animation.animatedValue as Float
                seekBar.progress = seekBar.seekStart + ((seekBar.seekTarget - seekBar.seekStart) * fraction).toInt()
            }
        }
    }
}
