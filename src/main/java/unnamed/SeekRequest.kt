package unnamed

import android.animation.TimeInterpolator

/** An animation curve by kind; kind 25 (and any other) eases out: Interpolators.expand. */
class SeekRequest(private val kind: Int) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = Interpolators.expand.getInterpolation(input)
}
