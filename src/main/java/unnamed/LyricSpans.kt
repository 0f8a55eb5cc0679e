package unnamed

import android.animation.TimeInterpolator
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** The interpolators of the line-by-line lyrics view. */
object SpanInterpolators {
    @JvmField
    val accelerate: TimeInterpolator = AccelerateInterpolator()

    @JvmField
    val linear: TimeInterpolator = LinearInterpolator()
}

/** A span drawing its text at an alpha that can change while it is shown. */
abstract class AlphaSpan(var alpha: Float) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = ColorUtils.setAlphaComponent(tp.color, (alpha.coerceIn(0f, 1f) * 255).roundToInt())
    }
}

/** The span over a whole line. */
class SungSpan(alpha: Float) : AlphaSpan(alpha)

/** The span over one word. */
class UnsungSpan(alpha: Float) : AlphaSpan(alpha)

/**
 * One span of a lyric line: type 0 covers the whole line, type 1 a word. startAlpha is where the
 * next animation of the span starts; -1 means from the span's alpha as it stands.
 */
class SpanState(val type: Int, initialAlpha: Float) {
    var startAlpha: Float = initialAlpha
        private set

    lateinit var span: AlphaSpan
        private set

    private val createdAlpha = initialAlpha

    fun createSpan(): AlphaSpan {
        span = if (type == 0) SungSpan(createdAlpha) else UnsungSpan(createdAlpha)
        return span
    }

    fun setAlpha(value: Float) {
        startAlpha = value
    }

    /** Shows the span at the alpha now. */
    fun setAlphaTo(value: Float) {
        span.alpha = value
    }

    /** The alpha the next animation starts from. */
    fun animationStart(): Float = if (startAlpha < 0f) span.alpha else startAlpha
}
