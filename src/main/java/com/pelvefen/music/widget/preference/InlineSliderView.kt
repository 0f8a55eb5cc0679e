/*
 * Draws a horizontal integer slider with a rounded track, a fill up to the thumb and a labelled
 * indicator pill, and lets the user drag to pick a value snapped to stepSize. It keeps two
 * positions: committedValue changes only through value or a finished drag, while currentValue is
 * the float position that touch, animation and onDraw use. Touch down starts a drag and moves
 * currentValue to the finger, moves report snapped values through onValueDragging, and release
 * either commits the snapped value through onValueCommitted or, if the cancel helper is armed,
 * eases back to the value at drag start. trackRect is only set in onSizeChanged, so drawing and
 * touch mapping depend on layout having run.
 */
package com.pelvefen.music.widget.preference

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import com.pelvefen.music.R
import kotlin.math.abs
import unnamed.CancelTargetHelper
import unnamed.DimenUtils
import unnamed.DispatchRunnable
import androidx.core.math.MathUtils
import unnamed.OnValueCallback
import unnamed.PillIndicator
import kotlin.math.roundToInt
import com.google.android.material.color.MaterialColors

class InlineSliderView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Changing a bound only redraws; committedValue is not re-clamped here, and drawing clamps the
     * fill fraction to 0..1 on its own.
     */
    var valueFrom: Int = 0
        set(value) { field = value; invalidate() }
    var valueTo: Int = 100
        set(value) { field = value; invalidate() }
    var stepSize: Int = 1
        set(value) { field = if (value < 1) 1 else value; invalidate() }
    /**
     * When false, touch down never posts cancelRunnable, moves skip the cancel helper, and release
     * always commits.
     */
    var showCancelTarget: Boolean = false
    /**
     * The callback's result is cast to String; a null callback or null result gives an empty
     * label.
     */
    var formatValue: OnValueCallback? = null
    /**
     * onValueCommitted fires once per finished drag; onValueDragging fires on every thumb move and
     * again with the start value when a drag is cancelled.
     */
    var onValueCommitted: OnValueCallback? = null
    var onValueDragging: OnValueCallback? = null

    var value: Int
        get() = committedValue
        set(value) {
            // Outside a drag an unchanged value is ignored, any running animation stops and the
            // thumb jumps to the new value; during a drag only committedValue changes, so the
            // thumb keeps following the finger.
            val clamped = MathUtils.clamp(value, valueFrom, valueTo)
            if (clamped == committedValue && !isDragging) return
            committedValue = clamped
            if (!isDragging) {
                valueAnimator?.cancel()
                currentValue = clamped.toFloat()
            }
            invalidate()
        }

    // Last committed value; currentValue is the drawn (possibly dragging or animating) position.
    private var committedValue = 0

    /**
     * True from ACTION_DOWN until release, cancel or disabling; move and up events are ignored
     * while it is false.
     */
    @JvmField internal var isDragging = false
    private var touchDownX = 0f
    /**
     * Taken from value on touch down; a cancelled drag animates back to it.
     */
    private var valueAtDragStart = 0
    private var currentValue = 0f
    private var valueAnimator: ValueAnimator? = null

    private val density = context.resources.displayMetrics.density
    private val trackHeight = 6f * density
    private val capSize = 4f * density
    /**
     * Half the thumb width insets the track at each end in onSizeChanged.
     */
    private val thumbWidth = capSize
    private val pillSize = 24f * density
    private val trackCornerRadius = 3f * density
    private val ringWidth = 2f * density
    private val cancelCornerRadius = 2f * density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val easing = PathInterpolator(0.2f, 0.7f, 0.3f, 1.0f)

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cancelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val trackRect = RectF()
    private val fillRect = RectF()
    private val endCapRect = RectF()

    private val indicator = PillIndicator(this, DimenUtils.dpToPixels(32f, context), pillSize)
    private val pillHalf = pillSize / 2f
    private val dragDeadZone = DimenUtils.dpToPixels(10f, context)
    /**
     * Space needed right of the pill for the cancel target: one pill width plus the dead zone;
     * with less room onDraw makes the target point left.
     */
    private val cancelThreshold = pillHalf * 2 + dragDeadZone
    @JvmField internal val cancelHelper = CancelTargetHelper(this, pillHalf, dragDeadZone)
    /**
     * Posted 500 ms after touch down and removed on release, disabling and detach.
     */
    private val cancelRunnable = DispatchRunnable(4, this)

    init {
        isClickable = true
        isFocusable = true

        // The thumb shares the fill color, and the cancel helper's active color matches it too.
        trackPaint.color = MaterialColors.getColor(this, R.attr.i7)
        fillPaint.color = MaterialColors.getColor(this, R.attr.colorPrimary)
        thumbPaint.color = fillPaint.color
        cancelPaint.color = MaterialColors.getColor(this, R.attr.hk)
        indicator.setColor(MaterialColors.getColor(this, R.attr.h_))

        val active = fillPaint.color
        val inactive = MaterialColors.getColor(this, R.attr.h_)
        cancelHelper.activeColor = active
        cancelHelper.inactiveColor = inactive

        // Attributes are read by styleable index; committed and drawn positions both start at the
        // xml value, defaulting to valueFrom, set directly rather than through the clamping value
        // setter.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InlineSliderView, 0, 0)
        valueFrom = ta.getInt(3, valueFrom)
        valueTo = ta.getInt(4, valueTo)
        stepSize = ta.getInt(1, stepSize)
        committedValue = ta.getInt(2, valueFrom)
        currentValue = committedValue.toFloat()
        showCancelTarget = ta.getBoolean(0, showCancelTarget)
        ta.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Turning off the parent's clipping lets anything this view draws outside its own bounds
        // stay visible.
        val parentView = parent as? ViewGroup
        parentView?.apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending callback, cancel state and animation so none of them acts on a
        // detached view.
        indicator.reset()
        removeCallbacks(cancelRunnable)
        cancelHelper.cancel()
        valueAnimator?.cancel()
        valueAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint)

        val cur = currentValue
        val range = valueTo - valueFrom.toFloat()
        // Drawn position as a 0..1 fraction of the range; an empty or inverted range draws no
        // fill. For 0..100 with currentValue 25 the fill covers a quarter of the track.
        val progress = if (range <= 0f) 0f
            else MathUtils.clamp((cur - valueFrom) / range, 0f, 1f)
        val fillRight = trackRect.left + trackRect.width() * progress
        fillRect.set(trackRect.left, trackRect.top, fillRight, trackRect.bottom)
        if (fillRect.width() > 0f) canvas.drawRoundRect(fillRect, trackCornerRadius, trackCornerRadius, fillPaint)

        // The end cap is hidden once the fill reaches 98.5% of the track.
        if (progress < 0.985f) {
            canvas.drawRoundRect(endCapRect, cancelCornerRadius, cancelCornerRadius, cancelPaint)
        }

        // The label shows the snapped value a release would commit, not the raw finger position.
        val intValue = valueForX(currentValue)
        val label = (formatValue?.invoke(intValue) as String?) ?: ""
        val centerY = height / 2f
        val minX = paddingLeft.toFloat()
        val maxX = (width - paddingRight).toFloat()

        // While the cancel target animates in, the indicator is nudged sideways and shrunk slightly.
        val offsetX = if (cancelHelper.progress >= 1f) 0f
            else -(if (cancelHelper.pointingLeft) -1f else 1f) *
                cancelHelper.maxOffset * cancelHelper.scale *
                CancelTargetHelper.easeOut(cancelHelper.progress)

        // At full progress the offset is 0, scale 1 and direction 0, so the indicator draws
        // unshifted.
        val scale = if (cancelHelper.progress >= 1f) 1f
            else 1f - 0.08f * cancelHelper.maxOffset *
                CancelTargetHelper.easeOut(cancelHelper.progress)

        val pointingLeft = if (cancelHelper.progress >= 1f) 0f
            else (if (cancelHelper.pointingLeft) -1f else 1f)

        indicator.draw(canvas, thumbPaint, fillRight, centerY, thumbWidth, ringWidth, label, minX, maxX, offsetX, scale, pointingLeft)

        if (showCancelTarget && cancelHelper.intensity > 0f) {
            val pill = indicator.bounds
            // Points left when the pill's right edge plus cancelThreshold would pass the view's
            // width.
            cancelHelper.setPointingLeft(pill.right + cancelThreshold > width)
            cancelHelper.draw(canvas, pill.centerX(), pill.centerY(), pill.width() / 2f, pill.height() / 2f)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val centerY = h / 2f
        val startX = paddingLeft.toFloat() + thumbWidth / 2f
        val endX = w - paddingRight - thumbWidth / 2f
        // The track sits half a thumb width inside the padding at each end; endCapRect is a
        // capSize square at the track's right end.
        trackRect.set(startX, centerY - trackHeight / 2f, endX, centerY + trackHeight / 2f)
        endCapRect.set(endX - capSize, centerY - capSize / 2f, endX, centerY + capSize / 2f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new press stops any settle animation and takes over the drawn position at
                // once.
                valueAnimator?.cancel()
                isDragging = true
                touchDownX = event.x
                valueAtDragStart = value
                // Keeps parents from intercepting the drag while the finger is down.
                parent?.requestDisallowInterceptTouchEvent(true)
                indicator.press()
                if (showCancelTarget) {
                    cancelHelper.cancel()
                    removeCallbacks(cancelRunnable)
                    postDelayed(cancelRunnable, 500L)
                }
                moveThumbTo(event.x)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) return false
                if (showCancelTarget && cancelHelper.canActivate()) {
                    cancelHelper.setOffset(cancelHelper.offsetFor(event.x, event.y))
                }
                // With the cancel target showing and the finger above the pill area, moves are
                // consumed without moving the thumb.
                if (showCancelTarget && cancelHelper.intensity > 0f && event.y < height / 2f - pillSize / 2f) {
                    return true
                }
                // Skip moves that have not left the touch-down x position.
                if ((abs(event.x - touchDownX) <= touchSlop) && touchDownX == event.x) return true
                moveThumbTo(event.x)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isDragging) return false
                isDragging = false
                removeCallbacks(cancelRunnable)
                parent?.requestDisallowInterceptTouchEvent(false)
                indicator.release()
                // Read before disarm() so the armed state decides the outcome.
                val cancelled = showCancelTarget && cancelHelper.armed
                cancelHelper.disarm()
                // committedValue stays unchanged because moves only touched currentValue; the
                // start value goes to onValueDragging, not onValueCommitted.
                if (cancelled) {
                    animateValueTo(valueAtDragStart)
                    onValueDragging?.invoke(valueAtDragStart)
                } else {
                    // The last drawn position is snapped, the thumb eases onto that step, and the
                    // callback gets the same snapped value.
                    val target = valueForX(currentValue)
                    animateValueTo(target)
                    committedValue = target
                    onValueCommitted?.invoke(target)
                }
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled != isEnabled) {
            super.setEnabled(enabled)
            if (!enabled) {
                // Disabling mid-drag returns interception to the parent and snaps the thumb back
                // to the committed value, dropping the uncommitted drag.
                if (isDragging) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    currentValue = committedValue.toFloat()
                }
                isDragging = false
                indicator.reset()
                removeCallbacks(cancelRunnable)
                cancelHelper.cancel()
                invalidate()
            }
        }
    }

    private fun moveThumbTo(x: Float) {
        // Width is floored to 1 to avoid dividing by zero before layout. E.g. track left 10 px,
        // width 200 px, x 110 gives 0.5, drawn as 50.0 over 0..100.
        val width = trackRect.width().let { if (it < 1f) 1f else it }
        val progress = MathUtils.clamp((x - trackRect.left) / width, 0f, 1f)
        currentValue = progress * (valueTo - valueFrom) + valueFrom
        invalidate()
        onValueDragging?.invoke(valueForX(currentValue))
    }

    // Snaps a raw value to the nearest step inside [valueFrom, valueTo].
    private fun valueForX(x: Float): Int {
        // The upper bound is the last whole step from valueFrom. E.g. 0..10 with step 3: 9.6
        // rounds to 3 steps, giving 9, and 10 also gives 9 since the bound is 0 + 10/3*3 = 9.
        val range = (valueTo - valueFrom).let { if (it < 1) 1 else it }
        val steps = ((x - valueFrom) / stepSize).roundToInt()
        val snapped = MathUtils.clamp(
            steps * stepSize + valueFrom,
            valueFrom,
            valueFrom + range / stepSize * stepSize
        )
        // Covers the floored range of 1 pushing the bound past valueTo.
        return if (snapped > valueTo) valueTo else snapped
    }

    private fun animateValueTo(target: Int) {
        valueAnimator?.cancel()
        val from = currentValue
        val to = target.toFloat()
        if (from == to) { invalidate(); return }
        val range = (valueTo - valueFrom).let { if (it < 1f) 1f else it.toFloat() }
        val fraction = MathUtils.clamp(abs(to - from) / range, 0f, 1f)
        // 120 ms plus up to 180 ms by the fraction of the range covered: 20 to 70 over 0..100
        // takes 210 ms, a full sweep 300 ms.
        val duration = (120 + fraction * 180).toLong()
        val anim = ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            interpolator = easing
            // Only currentValue changes per frame; the caller sets committed state.
            addUpdateListener { currentValue = it.animatedValue as Float; invalidate() }
        }
        anim.start()
        valueAnimator = anim
    }
}
