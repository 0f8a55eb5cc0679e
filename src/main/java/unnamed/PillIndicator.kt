package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.view.View
import androidx.core.graphics.ColorUtils

/**
 * A slider's thumb that grows, while the slider is held, into a pill floating above the track with
 * a label (the time or value under the finger). revealFraction runs from 0 (plain thumb) to 1
 * (pill shown); bounds is where the pill was last drawn.
 */
class PillIndicator @JvmOverloads constructor(
    val seekBar: View,
    val pillWidth: Float,
    val thumbHeight: Float,
    val gap: Float = 0f,
) {
    var textColor: Int = Color.WHITE

    var revealFraction: Float = 0f
        private set

    val bounds = RectF()

    private val rect = RectF()
    private var animator: ValueAnimator? = null
    private var shown = false
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * seekBar.resources.displayMetrics.scaledDensity
    }

    fun setColor(color: Int) {
        textColor = color
        seekBar.invalidate()
    }

    /** Starts growing the pill. */
    fun press() = animateTo(true)

    /** Starts shrinking the pill back into the thumb. */
    fun release() = animateTo(false)

    /** Drops the pill at once. */
    fun reset() {
        animator?.cancel()
        animator = null
        shown = false
        revealFraction = 0f
        seekBar.invalidate()
    }

    private fun animateTo(show: Boolean) {
        if (shown == show) return
        shown = show
        animator?.cancel()
        animator = ValueAnimator.ofFloat(revealFraction, if (show) 1f else 0f).apply {
            duration = 150L
            addUpdateListener {
                revealFraction = it.animatedValue as Float
                seekBar.invalidate()
            }
            start()
        }
    }

    /**
     * Draws the thumb at x (with thumbWidth and corner radius), and the pill above it as far as it
     * is revealed, kept between minX and maxX. offsetX and scale nudge the pill while a cancel
     * target opens beside it, on the side pointingLeft gives (-1 left, 1 right, 0 none).
     */
    fun draw(
        canvas: Canvas, paint: Paint, x: Float, cy: Float, thumbWidth: Float, radius: Float, label: String,
        minX: Float, maxX: Float, offsetX: Float, scale: Float, pointingLeft: Float,
    ) {
        val reveal = revealFraction
        rect.set(x - thumbWidth / 2f, cy - thumbHeight / 2f, x + thumbWidth / 2f, cy + thumbHeight / 2f)
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (reveal <= 0f) {
            bounds.set(rect)
            return
        }
        val pillHeight = thumbHeight + gap
        val width = (thumbWidth + (pillWidth - thumbWidth) * reveal) * scale
        val height = pillHeight * scale
        val lift = (thumbHeight / 2f + gap + pillHeight / 2f) * reveal
        var centerX = x + offsetX
        centerX = centerX.coerceIn(minX + width / 2f, maxOf(minX + width / 2f, maxX - width / 2f))
        val centerY = cy - lift
        bounds.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f)
        canvas.drawRoundRect(bounds, height / 2f, height / 2f, paint)
        if (label.isNotEmpty()) {
            textPaint.color = ColorUtils.setAlphaComponent(textColor, (Color.alpha(textColor) * reveal).toInt())
            val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(label, centerX, baseline, textPaint)
        }
    }

    companion object {
        /** Draws the seek bar's thumb and label; the pill shows while the user holds the bar. */
        @JvmStatic
        fun drawLabel(
            indicator: PillIndicator, canvas: Canvas, paint: Paint, thumbX: Float, cy: Float, thumbWidth: Float,
            thumbRadius: Float, text: String, labelLeft: Float, labelRight: Float,
        ) {
            if (indicator.seekBar.isPressed) indicator.press() else indicator.release()
            indicator.draw(canvas, paint, thumbX, cy, thumbWidth, thumbRadius, text, labelLeft, labelRight, 0f, 1f, 0f)
        }
    }
}
