package unnamed

import android.animation.TimeInterpolator
import kotlin.math.pow

// A count that starts fast and settles into its final number (ease-out cubic).
class CountUpInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = 1.0f - (1.0f - input).pow(3)
}
