package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.color.MaterialColors

/**
 * The sleep timer's dial: a ring whose arc shows fraction (0..1) of the timer left. When not
 * interactive it takes no touches.
 */
class SleepTimerDial @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var fraction = 0f

    private var interactive = true

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f * resources.displayMetrics.density
        color = MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurfaceVariant, 0x33000000)
    }

    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12f * resources.displayMetrics.density
        color = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, 0xFF6750A4.toInt())
    }

    private val bounds = RectF()

    fun setInteractive(enabled: Boolean) {
        interactive = enabled
        isClickable = enabled
        isFocusable = enabled
    }

    /** The minutes picked on the sheet's dial (1 to 120); the arc shows them as a share of 120. */
    var value: Int = 1
        set(minutes) {
            val v = minutes.coerceIn(1, MAX_MINUTES)
            field = v
            fraction = v / MAX_MINUTES.toFloat()
            invalidate()
            onValueChanged?.invoke(v)
        }

    /** Told each new value. */
    var onValueChanged: ((Int) -> Unit)? = null

    /** Told true when a drag on the dial starts and false when it ends. */
    var onInteractionEnd: ((Boolean) -> Unit)? = null

    /** Moves the dial to the given minutes (a preset chip). */
    fun animateTo(minutes: Int) {
        value = minutes
    }

    // A drag turns the dial: the angle from the top, clockwise, is the share of 120 minutes.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!interactive) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onInteractionEnd?.invoke(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onInteractionEnd?.invoke(false)
                return true
            }
        }
        val angle = Math.toDegrees(Math.atan2((event.x - width / 2f).toDouble(), (height / 2f - event.y).toDouble()))
        val turn = ((angle + 360.0) % 360.0) / 360.0
        value = Math.round(turn * MAX_MINUTES).toInt()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = track.strokeWidth / 2f
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, track)
        canvas.drawArc(bounds, -90f, 360f * fraction, false, arc)
    }

    companion object {
        const val MAX_MINUTES = 120
    }
}
