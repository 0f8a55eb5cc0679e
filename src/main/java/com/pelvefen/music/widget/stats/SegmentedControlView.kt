/*
 * Draws a pill-shaped track split into equal segments, one per option, with a thumb behind the
 * selected label. Releasing a touch picks the segment under the finger and updates selectedIndex
 * at once. It then animates selectionProgress from its current position to the new index over 280
 * ms and calls onSelected. Because onDraw places the thumb from selectionProgress, the thumb
 * slides while the bold label switches immediately.
 */
package com.pelvefen.music.widget.stats

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator

import com.pelvefen.music.R

import unnamed.ViewHelpers
import androidx.core.content.res.ResourcesCompat

class SegmentedControlView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : View(context, attrs, 0) {
  var options: List<String> = emptyList()
    set(value) {
      field = value
      invalidate()
    }

  var selectedIndex: Int = 0

    /**
     * A fractional segment position for the thumb; 1.5 puts it halfway between segments 1 and 2.
     * Each set redraws, which the slide animation relies on.
     */
    var selectionProgress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var onSelected: ((Int) -> Unit)? = null

    private val padding = ViewHelpers.dpToPixels(4f, context)
    private val trackRect = RectF()
    private val thumbRect = RectF()

  private val trackPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = ViewHelpers.getThemeColor(context, R.attr.i9)
    }

  private val thumbPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = ViewHelpers.getThemeColor(context, R.attr.i0)
    }

  private val selectedTextPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.CENTER
      color = ViewHelpers.getThemeColor(context, R.attr.hf)
      textSize = ViewHelpers.spToPixels(13f, context)
      typeface = ResourcesCompat.getFont(context, R.font.roboto_flex_700)
    }

  private val unselectedTextPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.CENTER
      color = ViewHelpers.getThemeColor(context, R.attr.hk)
      textSize = ViewHelpers.spToPixels(13f, context)
      typeface = ResourcesCompat.getFont(context, R.font.roboto_flex_600)
    }

  private var animator: ValueAnimator? = null

  init {
    // Being clickable makes the base onTouchEvent accept ACTION_DOWN, so the later ACTION_UP
    // reaches this view.
    isClickable = true
  }

  fun getSegmentWidth(): Float {
    if (options.isEmpty()) {
      return 0f
    }

    // Example: a width of 300 px, 10 px of padding and 3 options give segments of (300 - 20) / 3 ≈
    // 93.3 px.
    return (width - padding * 2f) / options.size
  }

  override fun onDetachedFromWindow() {
    animator?.cancel()
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: Canvas) {
    if (options.isEmpty() || width == 0) {
      return
    }

    val height = height.toFloat()
    val width = width.toFloat()
    val radius = height / 2f

    trackRect.set(0f, 0f, width, height)
    canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

    val segmentWidth = getSegmentWidth()
    val thumbLeft = padding + selectionProgress * segmentWidth
    thumbRect.set(thumbLeft, padding, thumbLeft + segmentWidth, height - padding)
    val thumbRadius = (height - padding * 2f) / 2f
    canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, thumbPaint)

    val baseline = (height / 2f) - ((selectedTextPaint.descent() + selectedTextPaint.ascent()) / 2f)
    for (index in options.indices) {
      // With the same numbers, label 1 is centred at 1.5 * 93.3 + 10 = 150 px.
      val centerX = (index + 0.5f) * segmentWidth + padding
      val paint = if (index == selectedIndex) selectedTextPaint else unselectedTextPaint
      canvas.drawText(options[index], centerX, baseline, paint)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.actionMasked == MotionEvent.ACTION_UP && options.isNotEmpty()) {
      val segmentWidth = getSegmentWidth()
      // Taps in the padding or past the last segment are clamped. For example, x = 295 gives 3.05,
      // then 3, which is clamped to 2.
      val tappedIndex = ((event.x - padding) / segmentWidth).toInt().coerceIn(0, options.lastIndex)
      if (tappedIndex != selectedIndex) {
        selectedIndex = tappedIndex
        animator?.cancel()
        animator =
          ValueAnimator.ofFloat(selectionProgress, tappedIndex.toFloat()).apply {
            duration = 280L
            interpolator = PathInterpolator(0.30f, 0.70f, 0.40f, 1.00f)
            addUpdateListener {
              selectionProgress = it.animatedValue as Float
            }
            start()
          }
        onSelected?.invoke(tappedIndex)
      }
      // Runs on every release, including a tap on the already selected segment.
      performClick()
      return true
    }

    return super.onTouchEvent(event)
  }
}
