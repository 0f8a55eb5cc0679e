package unnamed

/**
 * A value that moves towards a target as frames advance it (advance takes seconds). animateTo
 * may wait a delay (seconds) before the move starts; snapTo jumps.
 */
abstract class AnimatedValue {
    @JvmField
    var value = 0.0

    @JvmField
    var startValue = 0.0

    @JvmField
    var targetValue = 0.0

    private var delayLeft = 0.0

    fun getValue(): Double = value

    /** Moves value towards targetValue by dt seconds. */
    protected abstract fun step(dt: Double)

    protected open fun onRetarget() {}

    abstract fun isSettled(): Boolean

    fun advance(delta: Double) {
        var dt = delta
        if (delayLeft > 0.0) {
            delayLeft -= dt
            if (delayLeft > 0.0) return
            dt = -delayLeft
            delayLeft = 0.0
        }
        step(dt)
    }

    open fun snapTo(target: Double) {
        value = target
        startValue = target
        targetValue = target
        delayLeft = 0.0
    }

    fun animateTo(target: Double, delay: Double) {
        if (target == targetValue && delayLeft <= 0.0) return
        startValue = value
        targetValue = target
        delayLeft = delay
        onRetarget()
    }

    /** Shifts the value and its target by delta, so a move in flight carries on from there. */
    fun offsetBy(delta: Double) {
        value += delta
        startValue += delta
        targetValue += delta
    }

    companion object {
        /** Starts moving the animator towards target at once. */
        @JvmStatic
        fun follow(animator: AnimatedValue, target: Double) {
            animator.animateTo(target, 0.0)
        }
    }
}
