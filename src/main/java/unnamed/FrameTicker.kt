package unnamed

import android.view.Choreographer

/**
 * Drives a view's animation from display frames: each frame calls tick with the time since the
 * last one (ms) and invalidate, and asks for another frame while tick returns true; when it
 * stops, onRefresh runs.
 */
class FrameTicker(
    private val tick: (Double) -> Boolean,
    private val onRefresh: () -> Unit,
    private val invalidate: () -> Unit,
) {
    var isRegistered = false

    /** Frame time (ns) of the last frame, 0 when stopped. */
    var lastFrameTime = 0L

    val frameCallback = Choreographer.FrameCallback { frameTimeNanos -> doFrame(frameTimeNanos) }

    fun start() {
        if (isRegistered) return
        isRegistered = true
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun doFrame(frameTimeNanos: Long) {
        isRegistered = false
        val delta = if (lastFrameTime == 0L) 0.0 else (frameTimeNanos - lastFrameTime) / 1_000_000.0
        lastFrameTime = frameTimeNanos
        val more = tick(delta)
        invalidate()
        if (more) {
            start()
        } else {
            lastFrameTime = 0L
            onRefresh()
        }
    }
}
