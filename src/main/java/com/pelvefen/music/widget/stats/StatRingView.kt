/*
 * Draws a circular track, a progress arc starting at the top that covers the fraction value of the
 * circle, and a centred label. animateIn sweeps the arc from empty to value over 1000 ms after an
 * optional delay by multiplying value by animationProgress on each frame. arcRect is recomputed on
 * every size change and inset by half the stroke width.
 */
package com.pelvefen.music.widget.stats

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.pelvefen.music.R

import unnamed.ViewHelpers
import androidx.core.content.res.ResourcesCompat

class StatRingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : View(context, attrs, 0) {
  var value: Float = 0f
    set(value) {
      // Clamped so the arc never exceeds a full circle; for example, 1.4 becomes 1.
      field = value.coerceIn(0f, 1f)
      invalidate()
    }

  var label: String = ""
    set(value) {
      field = value
      invalidate()
    }

  private val strokeWidth = ViewHelpers.dpToPixels(6f, context)
  private val arcRect = RectF()

  private val trackPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = this@StatRingView.strokeWidth
      color = ViewHelpers.resolveColorAttr(context, R.attr.i9)
    }

  private val progressPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = this@StatRingView.strokeWidth
      strokeCap = Paint.Cap.ROUND
    }

  private val textPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.CENTER
      color = ViewHelpers.resolveColorAttr(context, R.attr.hi)
      textSize = ViewHelpers.spToPixels(13f, context)
      typeface = ResourcesCompat.getFont(context, R.font.roboto_flex_700)
    }

  private var animator: ValueAnimator? = null
  private var animationProgress = 1f

  fun animateIn(
    delay: Long,
    animate: Boolean,
  ) {
    animator?.cancel()
    if (!animate) {
      animationProgress = 1f
      invalidate()
      return
    }

    // Reset to 0 so the arc stays empty during the start delay.
    animationProgress = 0f
    animator =
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000L
        startDelay = delay
        interpolator = DecelerateInterpolator()
        addUpdateListener {
          animationProgress = it.animatedValue as Float
          invalidate()
        }
        start()
      }
  }

  override fun onDetachedFromWindow() {
    animator?.cancel()
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: Canvas) {
    if (width == 0) {
      return
    }

    canvas.drawArc(arcRect, 0f, 360f, false, trackPaint)
    // Example: a value of 0.75 at half progress sweeps 135 degrees clockwise from the top, at -90
    // degrees.
    canvas.drawArc(arcRect, -90f, 360f * value * animationProgress, false, progressPaint)

    val centerY = height / 2f
    val baseline = centerY - ((textPaint.descent() + textPaint.ascent()) / 2f)
    canvas.drawText(label, width / 2f, baseline, textPaint)
  }

  override fun onSizeChanged(
    w: Int,
    h: Int,
    oldw: Int,
    oldh: Int,
  ) {
    // A stroke is centred on its path, so a half-stroke inset keeps the ring within the view: a 6
    // dp stroke gives a 3 dp inset. A non-square view gives an oval.
    arcRect.set(
      strokeWidth / 2f,
      strokeWidth / 2f,
      w - strokeWidth / 2f,
      h - strokeWidth / 2f,
    )
  }
}
