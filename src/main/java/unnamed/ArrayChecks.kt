package unnamed

import kotlin.math.cbrt

/**
 * CIE L* and relative luminance (Y, 0..100) conversions the colour-contrast code uses.
 */
object ArrayChecks {
    private const val EPSILON = 216.0 / 24389.0
    private const val KAPPA = 24389.0 / 27.0

    /** The luminance Y (0..100) of a tone L* (0..100). */
    @JvmStatic
    fun lstarToY(lstar: Double): Double {
        val ft = (lstar + 16.0) / 116.0
        val ft3 = ft * ft * ft
        return 100.0 * (if (ft3 > EPSILON) ft3 else (116.0 * ft - 16.0) / KAPPA)
    }

    /** The Lab f of a relative luminance y (0..1): L* is f * 116 - 16. */
    @JvmStatic
    fun yToLstar(y: Double): Double =
        if (y > EPSILON) cbrt(y) else (KAPPA * y + 16.0) / 116.0
}
