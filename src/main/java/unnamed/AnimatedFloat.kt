package unnamed

import android.view.animation.PathInterpolator

/** An AnimatedValue that eases from its start to its target in durationMs. */
class AnimatedFloat : AnimatedValue() {
    @JvmField
    var durationMs = 750.0

    private var elapsedMs = 0.0

    /** The move's length in ms. */
    var duration: Double
        get() = durationMs
        set(value) {
            durationMs = value
        }

    override fun onRetarget() {
        elapsedMs = 0.0
    }

    override fun step(dt: Double) {
        if (isSettled()) return
        elapsedMs += dt * 1000.0
        val fraction = if (durationMs <= 0.0) 1.0 else (elapsedMs / durationMs).coerceIn(0.0, 1.0)
        value = startValue + (targetValue - startValue) * EASE.getInterpolation(fraction.toFloat())
        if (fraction >= 1.0) value = targetValue
    }

    override fun snapTo(target: Double) {
        super.snapTo(target)
        elapsedMs = 0.0
    }

    override fun isSettled(): Boolean = value == targetValue

    companion object {
        private val EASE = PathInterpolator(0.2f, 0f, 0f, 1f)
    }
}
