package com.pelvefen.music.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import com.pelvefen.music.R
import unnamed.SliderTick
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A wide slider whose fill runs from its default value to the current one, either way, with tick
 * marks under the track and the formatted value above the thumb. Dragging moves the value in
 * steps of stepSize and reports each new value to onValueChanged.
 */
class BigBipolarSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var valueFrom = 0f
        set(v) { field = v; invalidate() }
    var valueTo = 1f
        set(v) { field = v; invalidate() }
    var defaultValue = 0f
        set(v) { field = v; invalidate() }
    var stepSize = 0f
    var formatValue: ((Float) -> String)? = null
    var onValueChanged: ((Float) -> Unit)? = null
    var ticks: List<SliderTick> = emptyList()
        set(v) { field = v; invalidate() }

    var value = 0f
        set(v) {
            val clamped = v.coerceIn(minOf(valueFrom, valueTo), maxOf(valueFrom, valueTo))
            if (field == clamped) return
            field = clamped
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val trackHeight = 12f * density
    private val thumbWidth = 4f * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = density }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }
    private val rect = RectF()

    init {
        val primary = MaterialColors.getColor(context, R.attr.colorPrimary, 0xFF6750A4.toInt())
        fillPaint.color = primary
        trackPaint.color = ColorUtils.setAlphaComponent(primary, 61)
        tickPaint.color = ColorUtils.setAlphaComponent(primary, 140)
        textPaint.color = MaterialColors.getColor(context, android.R.attr.textColorPrimary, 0xFF000000.toInt())
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (56f * density).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec),
        )
    }

    private fun xOf(v: Float): Float {
        val span = valueTo - valueFrom
        val fraction = if (span == 0f) 0f else (v - valueFrom) / span
        return paddingLeft + (width - paddingLeft - paddingRight) * fraction
    }

    private fun valueAt(x: Float): Float {
        val trackWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val fraction = ((x - paddingLeft) / trackWidth).coerceIn(0f, 1f)
        var v = valueFrom + (valueTo - valueFrom) * fraction
        if (stepSize > 0f) v = valueFrom + ((v - valueFrom) / stepSize).roundToInt() * stepSize
        return v
    }

    override fun onDraw(canvas: Canvas) {
        val cy = paddingTop + (height - paddingTop - paddingBottom) * 0.6f
        val radius = trackHeight / 2f
        rect.set(paddingLeft.toFloat(), cy - radius, (width - paddingRight).toFloat(), cy + radius)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val from = xOf(defaultValue)
        val to = xOf(value)
        rect.set(minOf(from, to), cy - radius, maxOf(from, to), cy + radius)
        if (rect.width() > 0f) canvas.drawRoundRect(rect, radius, radius, fillPaint)
        for (tick in ticks) {
            val x = xOf(tick.value)
            val h = if (tick.major) trackHeight else trackHeight / 2f
            canvas.drawLine(x, cy + radius + 2f * density, x, cy + radius + 2f * density + h / 2f, tickPaint)
        }
        rect.set(to - thumbWidth / 2f, cy - radius * 1.6f, to + thumbWidth / 2f, cy + radius * 1.6f)
        canvas.drawRoundRect(rect, thumbWidth / 2f, thumbWidth / 2f, fillPaint)
        val label = formatValue?.invoke(value)
        if (label != null) canvas.drawText(label, to, cy - radius * 1.6f - 4f * density, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {}
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
            else -> return super.onTouchEvent(event)
        }
        val v = valueAt(event.x)
        if (abs(v - value) > 0f) {
            value = v
            onValueChanged?.invoke(value)
        }
        if (event.actionMasked == MotionEvent.ACTION_UP) parent?.requestDisallowInterceptTouchEvent(false)
        return true
    }
}
