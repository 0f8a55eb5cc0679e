/*
 * Implements a media seek bar with two optional features, each set by a styled attribute: a gapped
 * two-colour track, and a pill-shaped thumb with a floating time label. In pill mode, a cancel
 * target can also be enabled so that a vertical drag lets the user abandon a seek. The constructor
 * reads the attributes, sizes the thumb and builds the PillIndicator and CancelTargetHelper.
 * onDraw paints the track, then the label and the cancel target, while onTouchEvent filters
 * touches before passing them to AppCompatSeekBar. Progress events reach listeners only through
 * the SeekBarChangeHandler installed at construction, because the public listener setter throws.
 */
package com.pelvefen.music.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.SeekBar

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatSeekBar

import com.pelvefen.music.R

import unnamed.CancelTargetHelper
import androidx.core.graphics.ColorUtils
import unnamed.MultiTaskRunnable
import unnamed.MusicUtils
import unnamed.PillIndicator
import androidx.core.math.MathUtils as RangeUtils
import kotlin.math.roundToInt
import unnamed.SeekAnimatorListener
import unnamed.SeekAnimatorUpdateListener
import unnamed.SeekBarChangeHandler
import unnamed.SeekListener
import unnamed.SizedThumbDrawable
import unnamed.ViewHelpers
import com.google.android.material.color.MaterialColors

class MediaSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {

    var mIsTracking: Boolean = false
    var listener: SeekListener? = null
    /**
     * Progress captured on each ACTION_DOWN, but only when a cancel target exists.
     */
    var progressAtDown: Int = 0
    /**
     * Reset on each ACTION_DOWN and set to true just before a rewritten ACTION_CANCEL is handed to
     * the base class.
     */
    var forwardingCancel: Boolean = false

    // Pill-shape thumb + floating time pill.
    private val isPill: Boolean
    private var thumbWidth: Float = 0F
    private var thumbHeight: Float = 0F
    private var thumbRadius: Float = 0F
    private var pillIndicator: PillIndicator? = null
    val thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pillTextColor: Int = 0
    private var pillExtent: Float = 0F
    /**
     * Starts at -1, which matches no real second, so the first revealed frame always formats
     * timeText.
     */
    private var lastSecond: Long = -1
    private var timeText: String = ""

    // Gap around the thumb, in pixels. 0 draws the default track.
    private val gapWidth: Float

    // Track paints for the played and remaining parts.
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val remainingPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Reusable path & rect for rounded track segments.
    private val roundRectPath: Path = Path()
    private val roundRectF: RectF = RectF()
    /**
     * Corner radii in the x/y pairs that Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private val cornerRadii: FloatArray = FloatArray(8)

    // Vertical hold-for-cancel gesture.
    // Animated seek to the finger after it leaves the cancel zone.
    private var inCancelZone: Boolean = false
    var isSeekAnimating: Boolean = false
    var seekTarget: Int = 0
    var seekStart: Int = 0
    private var seekAnimator: ValueAnimator? = null

    var returningToCancel: Boolean = false
    var returnAnimator: ValueAnimator? = null

    private var cancelTarget: CancelTargetHelper? = null
    val cancelHelper: CancelTargetHelper? get() = cancelTarget


    /**
     * Removed on ACTION_DOWN, ACTION_UP, ACTION_CANCEL and on detach.
     */
    val pendingTask = MultiTaskRunnable(10, this)

    /**
     * A cubic Bezier that rises quickly and settles gently, which eases the animated seek into its
     * target.
     */
    private val seekInterpolator = PathInterpolator(0.2F, 0.7F, 0.3F, 1.0F)

    init {
        val styleable = R.styleable.MediaSeekBarAttrs

        // The three attributes are read at indices 0, 1 and 2 of the same styleable, each with its
        // own obtain/recycle pair.
        this.isPill = context.obtainStyledAttributes(attrs, styleable).let {
            val value = it.getBoolean(1, false)
            it.recycle()
            value
        }

        val cancelTargetEnabled: Boolean = context.obtainStyledAttributes(attrs, styleable).let {
            val value = it.getBoolean(0, false)
            it.recycle()
            value
        }

        this.gapWidth = context.obtainStyledAttributes(attrs, styleable).let {
            val value = it.getDimension(2, 0F)
            it.recycle()
            value
        }

        val extraCancelSize = ViewHelpers.dpToPixels(10F, context)

        val seekHandler = SeekBarChangeHandler(this)

        if (isPill) {
            val thumbDrawable: Drawable? = thumb
            // A missing thumb, or one with no positive intrinsic size, falls back to 20dp on that
            // axis.
            val thumbW: Int? = if (thumbDrawable != null) {
                val intrinsicWidth = thumbDrawable.intrinsicWidth
                if (intrinsicWidth > 0) intrinsicWidth else null
            } else {
                null
            }
            if (thumbW != null) this.thumbWidth =
                thumbW.toFloat() else this.thumbWidth = ViewHelpers.dpToPixels(20F, context)


            val thumbH: Int? = if (thumbDrawable != null) {
                val intrinsicHeight = thumbDrawable.intrinsicHeight
                if (intrinsicHeight > 0) intrinsicHeight else null
            } else {
                null
            }
            if (thumbH != null) this.thumbHeight =
                thumbH.toFloat() else this.thumbHeight = ViewHelpers.dpToPixels(20F, context)

            // Half of the shorter side, so a square thumb draws as a circle.
            this.thumbRadius = Math.min(this.thumbWidth, this.thumbHeight) / 2.0F

            val pillGap = ViewHelpers.dpToPixels(8F, context)
            // For example, a 20dp thumb with the 8dp gap gives a 36dp pill.
            val pillHeight = this.thumbHeight + pillGap * 2.0F

            val indicator = PillIndicator(
                seekBar = this,
                pillWidth = ViewHelpers.dpToPixels(48F, context),
                thumbHeight = this.thumbHeight,
                gap = pillGap
            )

            this.pillIndicator = indicator

            // Replaces the thumb with a drawable of exactly the measured size, so the base layout
            // still reserves room for it.
            this.setThumb(
                SizedThumbDrawable(
                    width = this.thumbWidth.toInt(),
                    height = this.thumbHeight.toInt()
                )
            )

            thumbPaint.color = MaterialColors.getColor(this, R.attr.colorPrimary)
            pillTextColor = MaterialColors.getColor(this, R.attr.h_)
            indicator.textColor = pillTextColor

            if (cancelTargetEnabled) {
                // This works out to pillHeight plus the extra size; with a 36dp pill that is 46dp.
                // onDraw uses it to decide which side the cancel target goes on.
                this.pillExtent = (pillHeight / 2.0F) * 2.0F + extraCancelSize
                this.cancelTarget =
                    CancelTargetHelper(seekBar = this, radius = pillHeight / 2, padding = extraCancelSize)

            }
        }
        // Calls super because this class's own setter always throws, so this handler is the only
        // listener the base class ever sees.
        super.setOnSeekBarChangeListener(seekHandler)
    }

    private fun drawPill(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        leftRadius: Float,
        rightRadius: Float,
        paint: Paint,
    ) {
        // Each corner radius is limited to half the segment's width or height, so short segments
        // near the track ends still draw as valid rounded shapes.
        val maxRadius = Math.min((right - left) / 2.0F, (bottom - top) / 2.0F)
        val cl = if (leftRadius > maxRadius) maxRadius else leftRadius
        val cr = if (rightRadius > maxRadius) maxRadius else rightRadius
        cornerRadii[0] = cl
        cornerRadii[1] = cl
        cornerRadii[2] = cr
        cornerRadii[3] = cr
        cornerRadii[4] = cr
        cornerRadii[5] = cr
        cornerRadii[6] = cl
        cornerRadii[7] = cl
        roundRectF.set(left, top, right, bottom)
        roundRectPath.reset()
        roundRectPath.addRoundRect(roundRectF, cornerRadii, Path.Direction.CW)
        canvas.drawPath(roundRectPath, paint)
    }

    /**
     * Maps a touch x to progress across the padded track, clamped to [0, max]. For example, with
     * paddingLeft 16, a track of 200px and max 1000, x=116 gives ratio 0.5 and returns 500. A
     * track narrower than 1px is treated as 1px to avoid dividing by zero.
     */
    private fun xToProgress(x: Float): Int {
        val trackWidth = ((width - paddingLeft) - paddingRight).toFloat()
        val safeWidth = if (trackWidth < 1.0F) 1.0F else trackWidth
        val ratio = RangeUtils.clamp((x - paddingLeft.toFloat()) / safeWidth, 0.0F, 1.0F)
        return (ratio * max.toFloat()).roundToInt()
    }

    private fun cancelSeekAnimation() {
        this.isSeekAnimating = false
        val animator = seekAnimator
        animator?.cancel()
        seekAnimator = null
    }

    /**
     * Gives the thumb centre in view coordinates as paddingLeft plus progress/max of the track
     * width. When max is 0, it returns paddingLeft.
     */
    private fun getThumbX(): Float {
        val trackWidth: Float = ((width - paddingLeft) - paddingRight).toFloat()
        val max = max
        val maxF = if (max == 0) 0F else ((progress.toFloat()) / (max.toFloat()))
        return paddingLeft + trackWidth * maxF
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In pill mode, turns off the parent's clipping so the pill and cancel target, drawn
        // around the thumb, are not clipped at the view's edges.
        if (!isPill) return
        val parent = parent
        if (parent is ViewGroup) {
            parent.clipChildren = false
            parent.clipToPadding = false
        }
    }

    override fun onDetachedFromWindow() {
        // Releases the indicator, then stops every pending callback and animation, so nothing runs
        // against a detached view.
        val text = pillIndicator
        text?.release()
        removeCallbacks(pendingTask)
        val helper = cancelTarget
        helper?.reset()
        cancelSeekAnimation()
        val animator = returnAnimator
        if (animator != null) {
            animator.cancel()
        }
        returnAnimator = null
        this.returningToCancel = false
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // A positive gap width replaces the base drawing entirely, so the progress drawable itself
        // is never drawn on this path.
        if (this.gapWidth > 0.0F) {
            val trackLeft = paddingLeft.toFloat()
            val trackRight = (width - paddingRight).toFloat()

            if (trackRight > trackLeft) {
                val progressDrawable = progressDrawable
                val trackHeight = if (progressDrawable != null) {
                    val intrinsicHeight = progressDrawable.intrinsicHeight
                    if (intrinsicHeight > 0) intrinsicHeight else null
                } else null
                // The track height is taken from the progress drawable's intrinsic height, or 3dp
                // if it has none.
                val trackH = trackHeight?.toFloat() ?: ViewHelpers.dpToPixels(3F, context)
                val cy = height / 2.0F
                val halfTrack = trackH / 2.0F
                val tTop = cy - halfTrack
                val tBottom = cy + halfTrack

                val filledColor = progressTintList?.defaultColor ?: thumbPaint.color
                progressPaint.color = filledColor

                val backTint = progressBackgroundTintList
                // With no background tint, the remaining part uses the played colour at alpha 61
                // out of 255.
                val remainingColor =
                    backTint?.defaultColor ?: ColorUtils.setAlphaComponent(filledColor, 61)
                remainingPaint.color = remainingColor

                // Pill reveal fraction, clamped to [0, 1]; the gap closes as it grows.
                val animFraction = RangeUtils.clamp(
                    pillIndicator?.revealFraction ?: 0.0F,
                    0.0F,
                    1.0F
                )
                val gapFraction = 1.0F - animFraction

                // Thumb center, clamped to the track.
                val thumbCenter = RangeUtils.clamp(getThumbX(), trackLeft, trackRight)
                val thumbDiameter: Float =
                    if (isPill) thumbWidth else ((thumb?.intrinsicWidth?.takeIf { it > 0 } ?: 0)).toFloat()
                // For example, a 20px pill thumb with a 4px gap width gives halfGap 14 when the
                // pill is hidden. That leaves a 28px gap centred on the thumb, which shrinks to 0
                // as the pill is fully revealed.
                val halfGap = ((thumbDiameter / 2.0F) + this.gapWidth) * gapFraction


                val gapLeft = RangeUtils.clamp(thumbCenter - halfGap, trackLeft, trackRight)
                val gapRight = RangeUtils.clamp(thumbCenter + halfGap, trackLeft, trackRight)


                // The inner ends of the two segments go from fully rounded to square as the gap
                // closes, so the segments meet flush.
                val animRadius = halfTrack * gapFraction

                // Played part, left of the gap.
                if (gapLeft > trackLeft) {
                    drawPill(canvas, trackLeft, tTop, gapLeft, tBottom,
                        halfTrack, animRadius, progressPaint)
                }

                // Remaining part, right of the gap.
                if (gapRight < trackRight) {
                    drawPill(canvas, gapRight, tTop, trackRight, tBottom,
                        animRadius, halfTrack, remainingPaint)
                }
            }


            // The base onDraw was skipped, so a regular thumb must be drawn here; in pill mode,
            // drawLabel below is handed the thumb's paint and geometry instead.
            if (!isPill) {
                val thumb = thumb
                thumb?.draw(canvas)
            }
        } else super.onDraw(canvas)

        val indicator = pillIndicator
        if (indicator != null) {
            val thumbX = getThumbX()
            val cy = height / 2.0F
            // Progress is treated as milliseconds. The text is reformatted only when the whole
            // second changes, and it is empty while the pill is hidden.
            val text = if (indicator.revealFraction > 0.0F) {
                val second = (progress / 1000L)
                if (second != lastSecond) {
                    lastSecond = second
                    timeText = MusicUtils.formatDuration(progress.toLong())
                }
                timeText
            } else ""

            val labelLeft = paddingLeft.toFloat()
            val labelRight: Float = ((width - paddingRight)).toFloat()

            PillIndicator.drawLabel(indicator, canvas, thumbPaint, thumbX, cy, thumbWidth, thumbRadius, text, labelLeft, labelRight)

            val helper = cancelTarget
            if (helper != null && helper.amount > 0.0F) {
                helper.setColors(thumbPaint.color, pillTextColor)
                val pillBounds = indicator.bounds

                // If there is less than pillExtent of room to the right of the pill, the cancel
                // target is flagged to align right.
                helper.alignRight = pillBounds.right + pillExtent > width
                helper.draw(
                    canvas,
                    pillBounds.centerX(),
                    pillBounds.centerY(),
                    (pillBounds.width() / 2).toFloat(),
                    (pillBounds.height() / 2).toFloat(),
                )

            }

        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a cancel target, touches get plain AppCompatSeekBar handling.
        val helper: CancelTargetHelper = this.cancelTarget ?: return super.onTouchEvent(event)

        val action = event.actionMasked
        when (action) {
            // A new gesture clears all cancel-zone, animation and pending state left over from the
            // previous one.
            MotionEvent.ACTION_DOWN -> {
                progressAtDown = progress
                forwardingCancel = false
                inCancelZone = false
                cancelSeekAnimation()
                val animator = returnAnimator
                if (animator != null) {
                    animator.cancel()
                }
                returnAnimator = null
                returningToCancel = false
                helper.reset()
                removeCallbacks(pendingTask)
            }

            MotionEvent.ACTION_MOVE -> {
                if (helper.isDragging()) {
                    helper.setOffset(helper.computeOffset(event.getX(), event.getY()))
                }
                // Once the cancel target is active, a finger above the thumb's top edge enters the
                // cancel zone. The event is consumed there, so the base seek bar stops following
                // the finger.
                if (helper.amount > 0.0F && event.getY() < height / 2.0F - this.thumbHeight / 2.0F) {
                    inCancelZone = true
                    if (isSeekAnimating) {
                        cancelSeekAnimation()
                    }
                    return true
                } else if (inCancelZone) {
                    inCancelZone = false

                    this.seekTarget = xToProgress(event.getX())
                    this.isSeekAnimating = true
                    val animator = this.seekAnimator
                    if (animator != null) {
                        animator.cancel()
                    }
                    this.seekStart = this.progress
                    // The max is floored at 1 so the distance fraction never divides by zero.
                    val max = this.max.takeIf { it >= 1 } ?: 1
                    val distFraction: Float = RangeUtils.clamp(
                        (Math.abs(this.seekTarget - this.seekStart).toFloat()) / max.toFloat(),
                        0.0F,
                        1.0F,
                    )
                    val duration: Long =
                        (distFraction * 180L + 120L).toLong()
                    val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
                    valueAnimator.setDuration(duration)
                    valueAnimator.setInterpolator(this.seekInterpolator)
                    valueAnimator.addUpdateListener(
                        SeekAnimatorUpdateListener(
                            this,
                            0
                        )
                    )
                    valueAnimator.addListener(SeekAnimatorListener(this, 1))
                    valueAnimator.start()
                    this.seekAnimator = valueAnimator
                    return true
                } else if (isSeekAnimating) {
                    this.seekTarget = xToProgress(event.getX())
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                removeCallbacks(pendingTask)
                inCancelZone = false
                cancelSeekAnimation()
                // When the helper asks to cancel, the base class receives a copy of this event
                // rewritten as ACTION_CANCEL instead of the UP. The copy is recycled after use.
                if (helper.shouldCancelEvent()) {
                    forwardingCancel = true
                    helper.dismiss()
                    val cancel = MotionEvent.obtain(event)
                    cancel.setAction(
                        MotionEvent.ACTION_CANCEL,
                    )
                    val handled: Boolean = super.onTouchEvent(cancel)
                    cancel.recycle()
                    return handled
                }
                helper.dismiss()
            }

            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(pendingTask)
                inCancelZone = false
                cancelSeekAnimation()
                helper.dismiss()
            }

            else -> {}
        }
        return super.onTouchEvent(event)
    }


    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        // Callers must use the listener property; the base listener slot is reserved for the
        // SeekBarChangeHandler installed at construction.
        throw UnsupportedOperationException("Cannot add listeners to a MediaSeekBar")
    }

    fun setPillTextColor(@ColorInt color: Int) {
        pillTextColor = color
        val text = pillIndicator
        if (text != null) {
            text.textColor = color
        }
    }

    override fun setThumbTintList(tint: ColorStateList?) {
        // In pill mode, only the tint's default colour is kept, in thumbPaint, and a null tint is
        // ignored. The base tinting is never applied to the sized thumb.
        if (isPill) {
            tint?.let {
                this@MediaSeekBar.thumbPaint.setColor(tint.defaultColor)
            }
            return
        }
        super.setThumbTintList(tint)
    }

    companion object {
        const val ZERO: Int = 0
    }

    /** The older listener form, told only the position while the user seeks. */
    abstract class OnSeekChangeListener : SeekListener {
        abstract fun onSeekChanged(pos: Int)

        override fun onSeekProgress(seekBar: MediaSeekBar, progress: Int) = onSeekChanged(progress)

        override fun onSeekFinished(seekBar: MediaSeekBar, progress: Int, cancelled: Boolean) {}
    }
}
