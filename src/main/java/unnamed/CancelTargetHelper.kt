package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils

/**
 * The hold-to-cancel target of a slider: after a long hold a round "cancel" mark opens beside the
 * thumb's pill; moving the finger up towards it arms it, and a release while armed puts the value
 * back where the drag started. amount (also progress, intensity) is how far the target has opened,
 * offset (also maxOffset) how far the finger has moved towards it, from 0 to 1.
 */
class CancelTargetHelper(
    private val seekBar: android.view.View,
    private val radius: Float,
    private val padding: Float,
) {
    var activeColor: Int = Color.RED
    var inactiveColor: Int = Color.GRAY

    /** The target sits left of the pill (near the right edge) instead of right of it. */
    var alignRight: Boolean = false

    var amount: Float = 0f
        private set

    var offset: Float = 0f
        private set

    private var animator: ValueAnimator? = null
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = radius / 5f
    }

    val progress: Float get() = amount
    val intensity: Float get() = amount
    val maxOffset: Float get() = offset

    /** How far (in pixels) the pill moves aside while the target opens. */
    val scale: Float get() = radius

    val pointingLeft: Boolean get() = alignRight

    /** Armed: a release now cancels the drag. */
    val armed: Boolean get() = shouldCancelEvent()

    fun setColors(active: Int, inactive: Int) {
        activeColor = active
        inactiveColor = inactive
    }

    fun setPointingLeft(left: Boolean) {
        alignRight = left
    }

    /** Opens the target (after the hold). */
    fun activate() {
        animateTo(1f)
    }

    /** Whether the target is open, so moves of the finger count. */
    fun isDragging(): Boolean = amount > 0f

    fun canActivate(): Boolean = isDragging()

    /** How far the finger at (x, y) has moved up from the track towards the target, 0..1. */
    fun computeOffset(x: Float, y: Float): Float =
        MathUtils.clamp((seekBar.height / 2f - y) / (radius * 2f + padding), 0f, 1f)

    fun offsetFor(x: Float, y: Float): Float = computeOffset(x, y)

    fun setOffset(value: Float) {
        offset = value
        seekBar.invalidate()
    }

    fun shouldCancelEvent(): Boolean = amount > 0f && offset >= 0.5f

    /** Closes the target with an animation. */
    fun dismiss() {
        offset = 0f
        animateTo(0f)
    }

    fun disarm() = dismiss()

    /** Closes the target at once. */
    fun reset() {
        animator?.cancel()
        animator = null
        amount = 0f
        offset = 0f
        seekBar.invalidate()
    }

    fun cancel() = reset()

    private fun animateTo(target: Float) {
        animator?.cancel()
        if (amount == target) return
        animator = ValueAnimator.ofFloat(amount, target).apply {
            duration = 200L
            addUpdateListener {
                amount = it.animatedValue as Float
                seekBar.invalidate()
            }
            start()
        }
    }

    /** Draws the target beside the pill centred at (cx, cy) with half sizes rx and ry. */
    fun draw(canvas: Canvas, cx: Float, cy: Float, rx: Float, ry: Float) {
        if (amount <= 0f) return
        val side = if (alignRight) -1f else 1f
        val x = cx + side * (rx + padding + radius) * easeOut(amount)
        val r = radius * amount
        fillPaint.color = ColorUtils.blendARGB(inactiveColor, activeColor, offset)
        fillPaint.alpha = (255 * amount).toInt()
        canvas.drawCircle(x, cy, r, fillPaint)
        markPaint.color = if (offset >= 0.5f) inactiveColor else activeColor
        markPaint.alpha = (255 * amount).toInt()
        val d = r * 0.4f
        canvas.drawLine(x - d, cy - d, x + d, cy + d, markPaint)
        canvas.drawLine(x - d, cy + d, x + d, cy - d, markPaint)
    }

    companion object {
        /** Cubic ease-out of t in 0..1. */
        @JvmStatic
        fun easeOut(t: Float): Float {
            val u = 1f - t
            return 1f - u * u * u
        }
    }
}
