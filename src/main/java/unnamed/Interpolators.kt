package unnamed

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

// The app's shared animation curves.
object Interpolators {
    // Material standard curve
    @JvmField val STANDARD: PathInterpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
    @JvmField val standard: Interpolator = STANDARD
    // Entering elements decelerate, leaving ones accelerate
    @JvmField val ENTER: Interpolator = PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f)
    @JvmField val EXIT: Interpolator = PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f)
    @JvmField val DEFAULT: Interpolator = STANDARD
    @JvmField val LINEAR: LinearInterpolator = LinearInterpolator()
    @JvmField val linear: Interpolator = LINEAR
    @JvmField val expand: Interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
    @JvmField val fade: Interpolator = LINEAR
}
