package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Moves a volume from one value to another over a duration, in steps on the looper of the thread
 * that starts it. onEnd runs only when the fade completes, not when it is cancelled.
 */
class FadeAnimator(
    private val from: Float,
    private val to: Float,
    private val durationMs: Long,
    private val onUpdate: (Float) -> Unit,
    private val onEnd: Runnable?,
) {
    /**
     * A fade-in from silence to the given volume.
     */
    constructor(to: Float, durationMs: Int, onUpdate: (Float) -> Unit) :
        this(0.0f, to, durationMs.toLong(), onUpdate, null)

    private var handler: Handler? = null
    private var startTime = 0L

    @Volatile
    private var running = false

    private val step =
        object : Runnable {
            override fun run() {
                if (!running) {
                    return
                }
                val elapsed = SystemClock.uptimeMillis() - startTime
                if (durationMs <= 0L || elapsed >= durationMs) {
                    running = false
                    onUpdate(to)
                    onEnd?.run()
                    return
                }
                onUpdate(from + (to - from) * (elapsed.toFloat() / durationMs))
                handler?.postDelayed(this, STEP_MS)
            }
        }

    fun start() {
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        handler = Handler(looper)
        startTime = SystemClock.uptimeMillis()
        running = true
        onUpdate(from)
        handler!!.postDelayed(step, STEP_MS)
    }

    fun cancel() {
        running = false
        handler?.removeCallbacks(step)
    }

    fun isRunning(): Boolean = running

    companion object {
        const val STEP_MS = 16L
    }
}
