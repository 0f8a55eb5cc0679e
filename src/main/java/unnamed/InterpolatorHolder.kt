package unnamed

import android.view.animation.PathInterpolator

/** The easing of the lyrics view's staggered line moves. */
object InterpolatorHolder {
    @JvmField
    val interpolator = PathInterpolator(0.2f, 0f, 0f, 1f)
}
