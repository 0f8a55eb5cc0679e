/*
 * Draws three vertical bars as a playback indicator, optionally on a rounded black background. An
 * endless linear animator advances progress and redraws. While playing is true, each bar's height
 * is interpolated along its row of BAR_HEIGHTS; otherwise fixed static heights are used. Attach,
 * detach and the visibility callbacks start and stop the animator, so it runs only while the view
 * is visible. onMeasure derives bar width and gap from a fixed 32 dp drawing height, and
 * onSizeChanged centers the group of bars.
 */
package com.pelvefen.music.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.pelvefen.music.App
import com.pelvefen.music.R
import app.codec.NPFog
import unnamed.ColorRes
import java.lang.Math as FloatMath
import unnamed.Styleables
import unnamed.ViewHelpers as Views

class VisualizerView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val barRect = Rect()
    /**
     * The 32 dp bar area, rounded to pixels. Inside this class, height means this value, not the
     * view's laid-out height.
     */
    private val height = FloatMath.round(Views.dpToPixels(32f, context))
    private val cornerRadius = Views.dpToPixels(9f, context)
    /**
     * One height per bar on the 0–15 scale, used while playing is false.
     */
    private val staticHeights = arrayOf(3.5f, 7.5f, 10f)
    private val backgroundRect = RectF()

    /**
     * The rows of BAR_HEIGHTS hold 29, 26 and 25 entries, so the three bars wrap around at
     * different times and stay out of step.
     */
    companion object {
        /**
         * Static heights from 0-15 indicating the bar height as (height / 15 * N)
         * */

        val BAR_HEIGHTS = arrayOf(
            intArrayOf(5, 3, 5, 7, 9, 10, 11, 12, 11, 12, 10, 8, 7, 4, 2, 4, 6, 7, 9, 11, 9, 7, 5, 3, 5, 8, 5, 3, 4),
            intArrayOf(12, 11, 10, 11, 12, 11, 9, 7, 9, 11, 12, 10, 8, 10, 12, 11, 9, 5, 3, 5, 8, 10, 12, 10, 9, 8),
            intArrayOf(8, 9, 10, 12, 11, 9, 7, 5, 7, 8, 9, 12, 11, 12, 9, 7, 9, 11, 12, 10, 8, 9, 7, 5, 3)
        )

        /**
         * Paints
         * */

        private val lazyPaint = lazy {
            // One black background paint shared by all instances and created on first use.
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
        }
    }

    /**
     * Set from dimension resources in init, then overwritten by every onMeasure from height.
     */
    private var barWidth: Int
    private var barGap: Int
    private val barPaint: Paint
    /**
     * Goes from 0 to 1,000,000 over 100,000,000 ms, which is 10 units per second, and repeats
     * forever. So progress moves one BAR_HEIGHTS entry every 0.1 s. Each start begins again from
     * 0.
     */
    private val animator = ValueAnimator().apply {
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        duration = 100_000_000L
        setFloatValues(0f, duration / 100f)
        addUpdateListener {
            // Runs whether or not playing is set; onDraw decides whether progress is used.
            progress = it.animatedValue as Float
            invalidate()
        }
    }
    private var barStartX = 0
    private var barStartY = 0
    var showBackground: Boolean
    var playing = false
    var progress = 0f

    fun setIndicatorColor(@ColorInt color: Int) {
        barPaint.color = color
    }

    init {
        resources.apply {
            barWidth = getDimensionPixelSize(R.dimen.ta)
            barGap = getDimensionPixelSize(R.dimen.t_)
            getColor(NPFog.d(2120127482))
        }

        val ta = context.obtainStyledAttributes(attrs, Styleables.barAttrs)
        // Takes its color from the attribute at index 2. Without it, the default depends on
        // App.uppAmpTabEnabled(), and the !! throws if the chosen ColorRes value is null.
        val color = ta.getColor(
            2,
            (if (App.uppAmpTabEnabled()) ColorRes.alternateColor else ColorRes.defaultColor)!!
        )
        // The background is off unless the attribute at index 4 is true.
        showBackground = ta.getBoolean(4, false)
        ta.recycle()
        barPaint = Paint().apply { this.color = color }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
        // Example: barWidth 19 and barGap 14 make the group 85 px wide, so in a 145 px wide view
        // barStartX is 30.
        val barsW = barWidth * 3 + (barGap * 2)
        barStartX = ((backgroundRect.width() - barsW) / 2).toInt()
        // Centers the bar area vertically. The value is negative when the view is shorter than 32
        // dp.
        barStartY = ((backgroundRect.height() - height) / 2).toInt()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts only if the view itself is VISIBLE, and never starts a second run while one is
        // going.
        if (animator.isRunning.not() && visibility == VISIBLE) {
            animator.start()
            postInvalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator.isRunning) {
            animator.cancel()
            postInvalidate()
        }
    }

    /**
     * Covers visibility changes of this view or an ancestor. Starting also requires this view's
     * own visibility to be VISIBLE.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            if (animator.isRunning) {
                animator.cancel()
                postInvalidate()
            }
        } else {
            if (animator.isRunning.not() && getVisibility() == VISIBLE) {
                animator.start()
                postInvalidate()
            }
        }
    }

    /**
     * Applies the same stop and start rule when the whole window is hidden or shown.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility != VISIBLE) {
            if (animator.isRunning) {
                animator.cancel()
                postInvalidate()
            }
        } else {
            if (animator.isRunning.not() && getVisibility() == VISIBLE) {
                animator.start()
                postInvalidate()
            }
        }
    }

    /**
     * Applies the same rule to direct setVisibility calls, after the framework has updated the
     * state.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            if (animator.isRunning) {
                animator.cancel()
                postInvalidate()
            }
        } else {
            if (animator.isRunning.not() && getVisibility() == VISIBLE) {
                animator.start()
                postInvalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (visibility != VISIBLE) {
            return
        }
        if (showBackground) {
            canvas.drawRoundRect(
                backgroundRect,
                cornerRadius,
                cornerRadius,
                lazyPaint.value
            )
        }
        for (i in 0..2) {
            /**
             * Get current progress
             * */
            val barHeight = height
            val heightD = progress
            /**
             * BAR START POINT
             * */
            val positionX = i * (barWidth + barGap) + barStartX
            val rect = barRect
            rect.left = positionX
            rect.right = positionX + barWidth
            // All bars share this bottom edge, and only their top edges move.
            rect.bottom = barHeight + barStartY

            val heightFactor = if (playing) BAR_HEIGHTS[i].let {
                // Example: progress 3.25 on the first row blends entries 3 and 4 (7 and 9) into
                // 7·0.75 + 9·0.25 = 7.5. The modulo wraps the last entry back to the first.
                val currentIntegerFactor = heightD.toInt() % it.size
                val currentDecimalFactor = heightD - heightD.toInt()
                it[currentIntegerFactor ] * (1f - currentDecimalFactor) +
                        it[(currentIntegerFactor + 1) % it.size] * currentDecimalFactor
            } else {
                staticHeights[i]
            }
            // Example: with height 96 px and factor 7.5, the top is 96·7.5/15 = 48 px below
            // barStartY. A factor of 15 fills the whole area and 0 gives an empty bar.
            rect.top = (barHeight * (15f - heightFactor) / 15f).toInt() + barStartY

            canvas.drawRect(rect, barPaint)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Integer division: a height of 96 gives width 19 and gap 57/4 = 14.
        barWidth = height / 5
        barGap = barWidth * 3 / 4
        setMeasuredDimension(
            widthMeasureSpec,
            heightMeasureSpec
        )
    }
}
