package unnamed

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * An AnimatedValue moved by a damped spring (mass, stiffness, dampingRatio; 1 is critical). The
 * position fields give its state before configure takes them over.
 */
open class SpringAnimator : AnimatedValue() {
    @JvmField
    var position = 0.0

    @JvmField
    var targetPosition = 0.0

    @JvmField
    var restPosition = 0.0

    @JvmField
    var dampingRatio = 1.0

    @JvmField
    var mass = 1.0

    @JvmField
    var stiffness = 300.0

    @JvmField
    var velocity = 0.0

    @JvmField
    var lastTarget = Double.NaN

    @JvmField
    var atRest = true

    /** The value, read as a scale in percent where the spring drives one. */
    val scale: Double get() = value

    /** Retunes the spring: damping is the damping coefficient, stiffness the spring constant. */
    fun animate(damping: Double, stiffness: Double) {
        this.stiffness = stiffness
        dampingRatio = damping / (2.0 * sqrt(stiffness * mass))
    }

    override fun onRetarget() {
        lastTarget = targetValue
        atRest = false
    }

    override fun snapTo(target: Double) {
        super.snapTo(target)
        velocity = 0.0
        atRest = true
    }

    override fun step(dt: Double) {
        if (atRest && value == targetValue) return
        if (velocity.isNaN()) velocity = 0.0
        val damping = dampingRatio * 2.0 * sqrt(stiffness * mass)
        var left = dt
        while (left > 0.0) {
            val h = if (left > 0.004) 0.004 else left
            val force = -stiffness * (value - targetValue) - damping * velocity
            velocity += force / mass * h
            value += velocity * h
            left -= h
        }
        if (abs(value - targetValue) < 0.01 && abs(velocity) < 0.01) {
            value = targetValue
            velocity = 0.0
            atRest = true
        }
        position = value
    }

    override fun isSettled(): Boolean = atRest && value == targetValue

    companion object {
        /** Sets the spring's damping ratio, stiffness and rest place, and puts it at rest there. */
        @JvmStatic
        fun configure(animator: SpringAnimator, dampingRatio: Double, stiffness: Double, rest: Double, flags: Int) {
            animator.dampingRatio = dampingRatio
            animator.stiffness = stiffness
            animator.restPosition = rest
            animator.snapTo(rest)
        }
    }
}
