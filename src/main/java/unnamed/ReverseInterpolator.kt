package unnamed

import android.animation.TimeInterpolator

/** Plays another interpolator's curve backwards: 1 - f(1 - t). */
class ReverseInterpolator(private val interpolator: TimeInterpolator) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = 1f - interpolator.getInterpolation(1f - input)
}
