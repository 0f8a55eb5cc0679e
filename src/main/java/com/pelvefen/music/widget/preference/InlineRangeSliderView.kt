/*
 * Draws a two-thumb range slider on the canvas and turns touches into a lower/upper pair of
 * values. Thumb positions live as fractions from 0 to 1 of the track. valueToFraction and
 * fractionToValue convert them, either linearly over valueFrom..valueTo snapped to stepSize, or by
 * index into stops. A drag moves one thumb's fraction and reports snapped values as it goes. On
 * release the fractions are snapped to values, stored in lowerValue and upperValue, and the thumbs
 * are animated to the snapped fractions before the commit callback fires. onSizeChanged fixes the
 * track rectangle, and onDraw places everything else from the fractions.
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
import android.view.animation.PathInterpolator
import com.pelvefen.music.R
import kotlin.math.abs
import kotlin.math.roundToInt
import unnamed.Thumb
import unnamed.ThumbAnimatorListener
import unnamed.resolveColor

// ─────────────────────────────────────────────────────────────────────────────
// InlineRangeSliderView
//
// A self-contained View with two thumbs for picking a range of values,
// drawn directly on the canvas. Suitable for embedding as a child view
// inside any container (FrameLayout, ScrollView, etc.).
// ─────────────────────────────────────────────────────────────────────────────

class InlineRangeSliderView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {
    // ─── Public API ──────────────────────────────────────────────────────────

    var valueFrom: Int = 0
        set(value) { field = value; updateFractions(); invalidate() }

    /**
     * Recomputes both fractions from the current lowerValue and upperValue, so the thumbs keep
     * their values against the new range.
     */
    var valueTo: Int = 100
        set(value) { field = value; updateFractions(); invalidate() }

    /**
     * Plain fields: assigning them does not move the thumbs until updateFractions runs, which
     * happens through the valueFrom, valueTo or stops setters or on release.
     */
    var lowerValue: Int = 0
    var upperValue: Int = 100

    /**
     * Clamped at 1, so fractionToValue never divides by zero; for example, 0 becomes 1. Fractions
     * are not recomputed here.
     */
    var stepSize: Int = 1
        set(value) { field = maxOf(1, value); invalidate() }

    /** If non-null and not empty, snap exclusively to these discrete values. */
    var stops: IntArray? = null
        set(value) {
            // The first and last entries become the range ends, and each of those assignments
            // already calls updateFractions. The call below covers null or empty stops.
            field = value
            if (value != null && value.isNotEmpty()) {
                valueFrom = value.first()
                valueTo   = value.last()
            }
            updateFractions()
            invalidate()
        }

    /** Called whenever a thumb is moved during a drag. */
    var onValuesDragging: ((Int, Int) -> Unit)? = null

    /** Called once on release after snapping to the final values. */
    var onValuesCommitted: ((Int, Int) -> Unit)? = null

    // ─── Paints ──────────────────────────────────────────────────────────────

    private val trackPaint  = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The thumbs share the range colour; thumbPaint copies it once in init.
     */
    private val rangePaint  = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint  = Paint(Paint.ANTI_ALIAS_FLAG)

    // ─── Sizing constants ────────────────────────────────────────────────────

    private val dp = resources.displayMetrics.density

    // 6dp track, 4dp × 24dp thumbs
    private val trackHeight:  Float = 6f * dp
    private val thumbWidth:   Float = 4f * dp
    private val thumbHeight:  Float = 24f * dp
    /**
     * Half the track height, so the track ends are fully rounded.
     */
    private val trackCornerR: Float = 3f * dp
    private val thumbCornerR: Float = 2f * dp

    // ─── State ───────────────────────────────────────────────────────────────

    private var lowerFraction = 0f
    /**
     * Kept within 0..1, with lower never above upper during a drag.
     */
    private var upperFraction = 1f

    /**
     * Null outside a gesture; move and up events return false while it is null.
     */
    private var activeThumb: Thumb? = null

    // Hit-test slop (px)
    private val touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    // Track geometry is set in onSizeChanged, the rest while drawing
    private val trackRect  = RectF()
    /**
     * Reused on every frame rather than allocated inside onDraw.
     */
    private val activeRect = RectF()
    private val lowerThumbRect = RectF()
    private val upperThumbRect = RectF()

    // ─── Animation ───────────────────────────────────────────────────────────

    /** The running snap animation, if any. */
    private var animator: ValueAnimator? = null

    /** Easing curve shared by all snap animations. */
    private val animInterpolator = PathInterpolator(0.2f, 0.7f, 0.3f, 1f)

    /**
     * Animates both thumbs from the given start fractions to the target fractions,
     * using [ThumbAnimatorListener] as the [ValueAnimator.AnimatorUpdateListener].
     */
    private fun animateThumbsTo(
        lowerFrom: Float,
        lowerTo: Float,
        upperFrom: Float,
        upperTo: Float,
    ) {
        // Runs 0 to 1 over 80 ms; the listener receives each thumb's start and end fraction.
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 80L
        anim.interpolator = animInterpolator
        anim.addUpdateListener(
            ThumbAnimatorListener(
                view       = this,
                lowerFrom  = lowerFrom,
                lowerTo    = lowerTo,
                upperFrom  = upperFrom,
                upperTo    = upperTo,
            )
        )
        anim.start()
        // Kept so a new touch or another release can cancel it first.
        animator = anim
    }

    // ─── Init ─────────────────────────────────────────────────────────────────

    init {
        // Clickable so the view keeps receiving the gesture after ACTION_DOWN.
        isClickable = true
        isFocusable = true

        trackPaint.color = resolveColor(R.attr.i7)           // inactive track
        rangePaint.color = resolveColor(R.attr.colorPrimary)
        thumbPaint.color = rangePaint.color
    }

    // ─── Value ↔ Fraction ─────────────────────────────────────────────────────

    private fun valueToFraction(value: Int): Float {
        // Example with stops [10, 20, 50, 100]: 50 matches index 2 and gives 2/3. A value that is
        // not in stops, such as 30, is placed linearly, (30 - 10) / 90 ≈ 0.22. A single stop gives
        // 0 because the divisor is at least 1.
        val s = stops
        if (s != null && s.isNotEmpty()) {
            val index = s.indexOfFirst { it == value }
            if (index >= 0) return index.toFloat() / maxOf(1, s.size - 1)
            val span = maxOf(1f, (s.last() - s.first()).toFloat())
            return ((value - s.first()) / span).coerceIn(0f, 1f)
        }
        // Example: range 0..100 and value 25 give 0.25. Out-of-range values clamp, and valueFrom
        // == valueTo uses a span of 1.
        val span = maxOf(1f, (valueTo - valueFrom).toFloat())
        return ((value - valueFrom) / span).coerceIn(0f, 1f)
    }

    private fun fractionToValue(fraction: Float): Int {
        val s = stops
        if (s != null && s.isNotEmpty()) {
            // Example with four stops: fraction 0.4 times 3 rounds to index 1, which is 20.
            val index = (fraction * maxOf(1, s.size - 1)).roundToInt().coerceIn(0, s.size - 1)
            return s[index]
        }
        // Example: range 0..100 and step 30. Fraction 0.55 gives 55/30 ≈ 1.83, which rounds to 2,
        // so 60. Fraction 1 gives 3.33, which rounds to 3, so 90, the last whole step the clamp
        // allows.
        val span       = maxOf(1, valueTo - valueFrom)
        val steps      = ((fraction * (valueTo - valueFrom) + valueFrom - valueFrom) / stepSize).roundToInt()
        val snapped    = (valueFrom + steps * stepSize).coerceIn(valueFrom, valueFrom + (span / stepSize) * stepSize)
        return if (snapped > valueTo) valueTo else snapped
    }

    /**
     * Derives both thumb positions from the stored values.
     */
    private fun updateFractions() {
        lowerFraction = valueToFraction(lowerValue)
        upperFraction = valueToFraction(upperValue)
    }

    // ─── Drawing ──────────────────────────────────────────────────────────────

    override fun onDraw(canvas: Canvas) {
        // Full inactive track
        canvas.drawRoundRect(trackRect, trackCornerR, trackCornerR, trackPaint)

        // Active (selected) range segment
        val lx = trackRect.left + lowerFraction * trackRect.width()
        val ux = trackRect.left + upperFraction * trackRect.width()
        // Thumbs at the same spot draw no range segment.
        if (ux > lx) {
            activeRect.set(lx, trackRect.top, ux, trackRect.bottom)
            canvas.drawRoundRect(activeRect, trackCornerR, trackCornerR, rangePaint)
        }

        // Thumbs
        val tw = thumbWidth
        val th = thumbHeight
        // Thumbs are centred on the view's vertical middle, the same line the track uses.
        val midY = height / 2f
        lowerThumbRect.set(lx - tw / 2f, midY - th / 2f, lx + tw / 2f, midY + th / 2f)
        upperThumbRect.set(ux - tw / 2f, midY - th / 2f, ux + tw / 2f, midY + th / 2f)
        canvas.drawRoundRect(lowerThumbRect, thumbCornerR, thumbCornerR, thumbPaint)
        canvas.drawRoundRect(upperThumbRect, thumbCornerR, thumbCornerR, thumbPaint)
    }

    // ─── Layout ───────────────────────────────────────────────────────────────

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track is inset by half a thumb, so thumbs at fraction 0 or 1 stay inside the
        // padding.
        val padH      = (thumbWidth / 2f)   // keep thumb inside view bounds
        val midY      = h / 2f
        trackRect.set(
            paddingLeft + padH,
            midY - trackHeight / 2f,
            w - paddingRight - padH,
            midY + trackHeight / 2f,
        )
    }

    // ─── Touch ────────────────────────────────────────────────────────────────

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                // Stops any running snap animation before the touch takes over the thumbs.
                animator?.cancel()

                val lx = trackRect.left + lowerFraction * trackRect.width()
                val ux = trackRect.left + upperFraction * trackRect.width()
                // When thumbs coincide, pick the thumb by which side of them the touch lands on.
                activeThumb = if (lx == ux) {
                    if (event.x >= lx) Thumb.UPPER else Thumb.LOWER
                } else if (abs(event.x - lx) <= abs(event.x - ux)) {
                    Thumb.LOWER
                } else {
                    Thumb.UPPER
                }
                // Stops a scrolling parent from taking over the drag; it is released again on up
                // or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The touch-down point itself jumps the chosen thumb to the finger.
                moveActiveThumb(event.x)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (activeThumb == null) return false
                moveActiveThumb(event.x)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activeThumb == null) return false
                activeThumb = null
                parent?.requestDisallowInterceptTouchEvent(false)

                // Snap to nearest stop and commit
                val committedLower = fractionToValue(lowerFraction)
                val committedUpper = fractionToValue(upperFraction)
                lowerValue = committedLower
                upperValue = committedUpper

                // Animate thumbs to their snapped positions.
                val targetLowerFraction = valueToFraction(committedLower)
                val targetUpperFraction = valueToFraction(committedUpper)
                animator?.cancel()
                // Animates only when snapping changed a position; otherwise a redraw is enough.
                if (lowerFraction != targetLowerFraction || upperFraction != targetUpperFraction) {
                    animateThumbsTo(
                        lowerFrom = lowerFraction,
                        lowerTo   = targetLowerFraction,
                        upperFrom = upperFraction,
                        upperTo   = targetUpperFraction,
                    )
                } else {
                    invalidate()
                }
                // Fires straight away, while the snap animation may still be running.
                onValuesCommitted?.invoke(committedLower, committedUpper)
                return true
            }
        }
        // Other actions get View's default handling.
        return super.onTouchEvent(event)
    }

    // Places both thumbs at the given fractions of the track and redraws; the snap animation calls it.
    fun setThumbFractions(lower: Float, upper: Float) {
        // Applied as given, with no clamping or ordering check.
        lowerFraction = lower
        upperFraction = upper
        invalidate()
    }

    private fun moveActiveThumb(touchX: Float) {
        // The width is at least 1, so a zero-width track before layout does not divide by zero.
        val p = trackRect.width().coerceAtLeast(1f)
        val fraction = ((touchX - trackRect.left) / p).coerceIn(0f, 1f)
        when (activeThumb) {
            // A thumb cannot pass the other one; dragging it beyond parks it at the other thumb's
            // fraction.
            Thumb.LOWER -> lowerFraction = fraction.coerceAtMost(upperFraction)
            Thumb.UPPER -> upperFraction = fraction.coerceAtLeast(lowerFraction)
            null -> Unit
        }
        invalidate()
        // Reports snapped values, while the thumbs themselves move continuously.
        onValuesDragging?.invoke(fractionToValue(lowerFraction), fractionToValue(upperFraction))
    }

    // ─── Companion ────────────────────────────────────────────────────────────

    companion object {
    }
}
