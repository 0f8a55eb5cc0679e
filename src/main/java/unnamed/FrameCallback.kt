package unnamed

import android.view.Choreographer
import android.view.View

/**
 * A frame loop for an animated view, chosen by kind. 1: MistView redraws and asks for the next
 * frame (its onVisibilityChanged and setFrameLoopPaused remove it to stop).
 */
class FrameCallback(private val view: View, private val kind: Int) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        when (kind) {
            1 -> {
                view.invalidate()
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }
}
