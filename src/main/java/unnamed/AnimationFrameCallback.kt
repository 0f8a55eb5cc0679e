package unnamed

import android.view.Choreographer
import com.pelvefen.music.widget.OdometerTextView
import kotlin.math.abs
import kotlin.math.exp

/** Frame callbacks of the animated views. Kind 2: the odometer rolls its slots to their targets. */
class AnimationFrameCallback(private val owner: Any, private val kind: Int) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        when (kind) {
            2 -> {
                val view = owner as OdometerTextView
                if (!view.isAnimating) return
                // The first frame only takes the time; later frames move by the time passed.
                val dt = if (view.frameTime == 0L) 0f else (frameTimeNanos - view.frameTime) / 1_000_000_000f
                view.frameTime = frameTimeNanos
                // Each slot closes the same share of its distance per second, whatever the frame rate.
                val step = 1f - exp(-12f * dt)
                var moving = false
                view.digitStates.forEach { d ->
                    d.position += (d.targetPosition - d.position) * step
                    d.widthFactor += (d.targetWidthFactor - d.widthFactor) * step
                    if (abs(d.targetPosition - d.position) < view.settleThreshold) d.position = d.targetPosition else moving = true
                    if (abs(d.targetWidthFactor - d.widthFactor) < view.settleThreshold) d.widthFactor = d.targetWidthFactor else moving = true
                }
                // Collapsed slots leave once they have settled.
                view.digitStates.removeAll { it.widthFactor == 0f && it.targetWidthFactor == 0f }
                view.invalidate()
                if (moving) {
                    Choreographer.getInstance().postFrameCallback(this)
                } else {
                    view.isAnimating = false
                    view.frameTime = 0L
                }
            }
        }
    }
}
