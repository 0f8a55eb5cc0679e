package unnamed

import android.graphics.Typeface
import android.view.animation.PathInterpolator
import kotlin.math.exp

/** Timing, easing and type helpers of the lyrics view's lines. */
object LyricTimingUtils {
    /** Easing of a glyph lighting up and fading again. */
    @JvmField
    val sampleEase = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    /** Easing of a line dimming and of the translation fading out. */
    @JvmField
    val fadeInEase = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    /** Easing of a sung word's lift. */
    @JvmField
    val fadeOutEase = PathInterpolator(0.3f, 0f, 0f, 1f)

    /** Easing of the translation row opening and closing. */
    @JvmField
    val sweepEase = PathInterpolator(0.2f, 0f, 0f, 1f)

    /**
     * How long (ms) a line's translation takes to open or close: the given length, else the line's
     * value kept within 300..1000 ms.
     */
    @JvmStatic
    fun resolveDuration(lineValue: Int, override: Int?): Int = override ?: lineValue.coerceIn(300, 1000)

    /** The typeface at the given weight (100..900). */
    @JvmStatic
    fun resolveTypeface(typeface: Typeface?, weight: Int): Typeface =
        Typeface.create(typeface ?: Typeface.DEFAULT, weight.coerceIn(1, 1000), false)

    /**
     * Moves current towards target over dt seconds, at rate up when rising and rate down when
     * falling (per second), the same at any frame rate.
     */
    @JvmStatic
    fun smoothDamp(current: Double, target: Double, dt: Double, up: Double, down: Double): Double {
        val rate = if (target > current) up else down
        return current + (target - current) * (1.0 - exp(-rate * dt))
    }

    /**
     * Whether the words from start to end (ms) are lit glyph by glyph: held at least a second and
     * short enough (at most 12 letters) for each glyph to show.
     */
    @JvmStatic
    fun containsRtl(text: String, start: Int, end: Int): Boolean {
        val letters = text.trim().length
        return end - start >= 1000 && letters in 1..12
    }

    /** How long (ms) lines take to settle at their new places; lines sung together move faster. */
    @JvmStatic
    fun settleDuration(groupId: Int, nextLineEnd: Int?): Double =
        if (groupId > 0 && nextLineEnd != null) 600.0 else 750.0
}
