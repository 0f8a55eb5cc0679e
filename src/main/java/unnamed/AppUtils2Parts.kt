package unnamed

import android.view.View
import kotlin.math.PI
import kotlin.math.cbrt
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/** A view's alpha as transitions see it (API 29). */
object ViewAlphaCompat {
    @JvmStatic
    fun get(view: View): Float = view.transitionAlpha

    @JvmStatic
    fun set(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}

/** Two colors picked from artwork (AppUtils2.extractPairColors). */
class ColorPair(@JvmField val first: Int, @JvmField val second: Int)

/** A CIE LCh(ab) color: lightness 0..100, chroma, hue in degrees (D65). */
class Lch(@JvmField val lightness: Double, @JvmField val chroma: Double, @JvmField val hue: Double)

/** How AppUtils2.adjustLightness moves an out-of-gamut color's lightness as it drops chroma. */
enum class ChromaStrategy {
    PRESERVE_LIGHTNESS,
    PROJECT_TO_MID,
    ADAPTIVE_TOWARDS_MID,
}

/** An sRGB color with components in 0..1 when it lies in the gamut. */
class Rgb(@JvmField val r: Double, @JvmField val g: Double, @JvmField val b: Double) {
    fun isInGamut(): Boolean {
        val eps = 1e-7
        return r in -eps..1 + eps && g in -eps..1 + eps && b in -eps..1 + eps
    }
}

/** Turns LCh colors into sRGB (through CIELAB and XYZ under D65); the color it was made for is its reference. */
class CamSolver(@JvmField val kind: Int, @JvmField val reference: Lch) {
    fun solve(lightness: Double, chroma: Double, hue: Double): Rgb {
        val h = hue * PI / 180.0
        val a = chroma * cos(h)
        val bb = chroma * sin(h)
        val fy = (lightness + 16.0) / 116.0
        val fx = fy + a / 500.0
        val fz = fy - bb / 200.0
        val x = 0.95047 * finv(fx)
        val y = 1.0 * finv(fy)
        val z = 1.08883 * finv(fz)
        val rl = 3.2404542 * x - 1.5371385 * y - 0.4985314 * z
        val gl = -0.9692660 * x + 1.8760108 * y + 0.0415560 * z
        val bl = 0.0556434 * x - 0.2040259 * y + 1.0572252 * z
        return Rgb(gamma(rl), gamma(gl), gamma(bl))
    }

    private fun finv(t: Double): Double {
        val t3 = t * t * t
        return if (t3 > 216.0 / 24389.0) t3 else (116.0 * t - 16.0) / (24389.0 / 27.0)
    }

    private fun gamma(c: Double): Double =
        if (c <= 0.0031308) 12.92 * c else 1.055 * c.pow(1.0 / 2.4) - 0.055

    companion object {
        /** The LCh of an sRGB color (components 0..1). */
        @JvmStatic
        fun toLch(rgb: Rgb): Lch {
            fun lin(c: Double) = if (c <= 0.04045) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
            val r = lin(rgb.r)
            val g = lin(rgb.g)
            val b = lin(rgb.b)
            val x = (0.4124564 * r + 0.3575761 * g + 0.1804375 * b) / 0.95047
            val y = 0.2126729 * r + 0.7151522 * g + 0.0721750 * b
            val z = (0.0193339 * r + 0.1191920 * g + 0.9503041 * b) / 1.08883
            fun f(t: Double) = if (t > 216.0 / 24389.0) cbrt(t) else (24389.0 / 27.0 * t + 16.0) / 116.0
            val l = 116.0 * f(y) - 16.0
            val a = 500.0 * (f(x) - f(y))
            val bb = 200.0 * (f(y) - f(z))
            val c = kotlin.math.sqrt(a * a + bb * bb)
            val hue = (Math.toDegrees(kotlin.math.atan2(bb, a)) + 360.0) % 360.0
            return Lch(l, c, hue)
        }
    }
}

/** Where a crash report came from. */
enum class CrashSource {
    UNKNOWN,
    UNCAUGHT_EXCEPTION,
    ANR,
    NATIVE,
}

/** A saved crash report's header: when, which app version, what kind, on which thread, and what. */
data class CrashReport(
    val fileName: String,
    val timestamp: Long,
    val source: CrashSource,
    val appVersion: String?,
    val thread: String?,
    val description: String?,
) {
    companion object {
        /** Reads a "key: value" header line. */
        @JvmField
        val parser = HeaderLineParser(Regex("^([a-z_]+):\\s*(.*)$"))
    }
}

/** Matches a whole header line, giving its key (group 1) and value (group 2). */
class HeaderLineParser(private val regex: Regex) {
    fun parse(line: String): MatchResult? = regex.matchEntire(line)
}
