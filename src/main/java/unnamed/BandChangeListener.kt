package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.pelvefen.music.R
import com.pelvefen.music.activities.equalizer.view.EqualizerView
import kotlin.math.roundToInt

/**
 * One band of the equalizer view: a vertical track with a thumb at the band's level, -12 to +12 dB
 * unless the equalizer gives another range, between the top and bottom padding. Dragging it sets
 * the level and calls the change callback.
 */
@SuppressLint("ViewConstructor")
class BandChangeListener(private val owner: EqualizerView, context: Context) : View(context) {

    private var progress = 0
    private var minLevel = -MAX_LEVEL
    private var maxLevel = MAX_LEVEL
    private var onBandChange: ((Int) -> Unit)? = null
    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f * density
        color = Callback.resolveColor(context, R.attr.hp)
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Callback.resolveColor(context, R.attr.colorPrimary)
    }

    fun getBandProgress(): Int = progress

    fun setBandProgress(level: Int) {
        progress = level.coerceIn(minLevel, maxLevel)
        invalidate()
    }

    fun setOnBandChange(callback: (Int) -> Unit) {
        onBandChange = callback
    }

    /** The equalizer's level range, which the track spans. */
    fun onRangeChanged(min: Int, max: Int) {
        minLevel = min
        maxLevel = max
        setBandProgress(progress)
    }

    /** The y of [level] between the top and bottom padding. */
    fun levelToY(level: Int): Float {
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        return top + (maxLevel - level) * (bottom - top) / (maxLevel - minLevel)
    }

    override fun onDraw(canvas: Canvas) {
        val x = width / 2f
        trackPaint.alpha = if (isEnabled) 255 else 97
        canvas.drawLine(x, paddingTop.toFloat(), x, (height - paddingBottom).toFloat(), trackPaint)
        thumbPaint.alpha = if (isEnabled) 255 else 97
        canvas.drawCircle(x, levelToY(progress), 8f * density, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val top = paddingTop.toFloat()
                val span = (height - paddingBottom) - top
                if (span <= 0f) return true
                val fraction = ((event.y - top) / span).coerceIn(0f, 1f)
                val level = (maxLevel - fraction * (maxLevel - minLevel)).roundToInt()
                if (level != progress) {
                    setBandProgress(level)
                    onBandChange?.invoke(level)
                }
                return true
            }
        }
        return true
    }

    companion object {
        const val MAX_LEVEL = 12
    }
}
