/*
 * Draws a fixed grid of 7 rows by 6 columns of rounded cells with column and row labels, where
 * each cell's opacity follows values[row][col]. Setting values keeps the replaced grid in
 * previousValues. animateIn then drives progress from 0 to 1 over 992 ms, and onDraw reads that
 * progress on every frame. The first animateIn grows and fades each cell in, while every later
 * call cross-fades cells from their previous values, with cells starting 12 ms apart in row-major
 * order.
 */
package com.pelvefen.music.widget.stats

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator

import com.pelvefen.music.R

import unnamed.ViewHelpers
import androidx.core.content.res.ResourcesCompat

class HeatmapView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : View(context, attrs, 0) {
  /**
   * Rows or columns missing from the assigned grid are read as 0 in onDraw rather than failing.
   */
  var values: Array<FloatArray> = Array(7) { FloatArray(6) }
    set(value) {
      previousValues = field
      field = value
      invalidate()
    }

  private var cellColor: Int = ViewHelpers.resolveColorAttr(context, R.attr.ie)
  private val columnLabels = context.resources.getStringArray(R.array.g)
  private val rowLabels = context.resources.getStringArray(R.array.h)
  private val cellSize = ViewHelpers.dpToPixels(34f, context)
  private val cellGap = ViewHelpers.dpToPixels(7f, context)
  private val cornerRadius = ViewHelpers.dpToPixels(8f, context)
  private val labelWidth = ViewHelpers.dpToPixels(16f, context)
  private val labelHeight = ViewHelpers.dpToPixels(14f, context)
  private val topPadding = ViewHelpers.dpToPixels(4f, context)

  private val topLabelPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.CENTER
      color = ViewHelpers.resolveColorAttr(context, R.attr.hk)
      textSize = ViewHelpers.spToPixels(8.5f, context)
      typeface = ResourcesCompat.getFont(context, R.font.roboto_mono_medium)
    }

  private val rowLabelPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.CENTER
      color = ViewHelpers.resolveColorAttr(context, R.attr.hk)
      textSize = ViewHelpers.spToPixels(9f, context)
      typeface = ResourcesCompat.getFont(context, R.font.roboto_mono_medium)
    }

  private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val cellRect = RectF()
  /**
   * hasAnimated records that animateIn has run at least once. wasAnimated holds its value from
   * before the latest call and chooses the cross-fade path in onDraw.
   */
  private var hasAnimated = false
  private var wasAnimated = false
  private var previousValues: Array<FloatArray>? = null
  private var progress = 1f
  private var animator: ValueAnimator? = null

  fun animateIn(animate: Boolean) {
    animator?.cancel()
    wasAnimated = hasAnimated
    hasAnimated = true
    if (!animate) {
      progress = 1f
      invalidate()
      return
    }

    progress = 0f
    animator =
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 992L
        // A null interpolator makes the run linear in time, so each cell applies its own easing in
        // onDraw. Only the first run waits 60 ms before starting.
        startDelay = if (wasAnimated) 0L else 60L
        interpolator = null
        addUpdateListener {
          progress = it.animatedValue as Float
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
    val startX = labelWidth + cellGap
    val startY = topPadding + labelHeight
    val topLabelBaseline =
      (labelHeight / 2f) - ((topLabelPaint.descent() + topLabelPaint.ascent()) / 2f)

    for (col in 0 until COLUMN_COUNT) {
      val left = startX + col * (cellSize + cellGap)
      canvas.drawText(
        columnLabels.getOrElse(col) { "" },
        left + cellSize / 2f,
        topLabelBaseline,
        topLabelPaint,
      )
    }

    val previous = previousValues
    for (row in 0 until ROW_COUNT) {
      val top = startY + row * (cellSize + cellGap)
      val baseline = top + cellSize / 2f - ((rowLabelPaint.descent() + rowLabelPaint.ascent()) / 2f)
      canvas.drawText(
        rowLabels.getOrElse(row) { "" },
        labelWidth / 2f,
        baseline,
        rowLabelPaint,
      )

      for (col in 0 until COLUMN_COUNT) {
        // Example of the staggered timing: the last cell, row 6 column 5, is delayed (36+5)*12 =
        // 492 ms, and its 500 ms fade ends at exactly 992 ms.
        val value = row.row(values)?.getOrElse(col) { 0f } ?: 0f
        // Maps a value from 0..1 to an alpha of 0.12..1.0, so 0.5 gives 0.56. Larger values are
        // clamped when the colour is built.
        var alpha = 0.12f + value * 0.88f
        val scale: Float
        if (wasAnimated) {
          // Cross-fade each cell from its previous value, staggered by 12 ms per cell.
          val previousValue = row.row(previous)?.getOrElse(col) { 0f } ?: 0f
          val previousAlpha = if (previous != null) 0.12f + previousValue * 0.88f else alpha
          val delay = (row * 6 + col) * 12f
          // Converts progress into milliseconds of the 992 ms run so it can be compared with the
          // per-cell delay.
          val elapsed = progress * 992f
          alpha =
            if (progress < 1f) {
              if (elapsed <= delay) {
                previousAlpha
              } else {
                previousAlpha +
                  (alpha - previousAlpha) *
                  easeInterpolator.getInterpolation(
                    (((elapsed - delay) / 500f).coerceIn(0f, 1f)),
                  )
              }
            } else {
              alpha
            }
          // Early cells shrink briefly and then spring back to full size.
          scale =
            when {
              progress >= 1f -> 1f
              // Only the cells with an index below 5, which are row 0 columns 0 to 4, shrink at
              // all. For delay 24 the cell shrinks from 24 to 60 ms, holds until 84 ms, then
              // springs back.
              delay >= 60f || elapsed <= delay -> 1f
              elapsed <= 60f -> 1f - 0.4f * overshootInterpolator.getInterpolation(((elapsed - delay) / 500f).coerceIn(0f, 1f))
              else -> {
                val from = 1f - 0.4f * overshootInterpolator.getInterpolation(((60f - delay) / 500f).coerceIn(0f, 1f))
                val startTime = delay + 60f
                if (elapsed <= startTime) {
                  from
                } else {
                  from +
                    (1f - from) *
                    overshootInterpolator.getInterpolation(
                      (((elapsed - startTime) / 500f).coerceIn(0f, 1f)),
                    )
                }
              }
            }
        } else {
          // First appearance: each cell fades and grows in over 500 ms of the 992 ms run.
          val cellProgress =
            if (progress < 1f) {
              (
                (progress - ((row * 6 + col) * 12f / 992f)) /
                  (500f / 992f)
              ).coerceIn(0f, 1f)
            } else {
              1f
            }
          alpha *= easeInterpolator.getInterpolation(cellProgress)
          // Scale runs from 0.6 to 1.0. The overshoot curve's control point above 1 can push it
          // slightly past full size mid-way.
          scale = 0.6f + 0.4f * overshootInterpolator.getInterpolation(cellProgress)
        }
        // Skips cells that are effectively invisible, such as first-run cells whose fade has not
        // yet begun.
        if (alpha <= 0.003f) continue

        // Shrinks the rectangle equally on every side around the cell's centre. At scale 0.6 a 34
        // dp cell is inset 6.8 dp per side.
        val inset = cellSize * (1f - scale) / 2f
        val left = startX + col * (cellSize + cellGap) + inset
        val rectTop = top + inset
        val right = startX + col * (cellSize + cellGap) + cellSize - inset
        val bottom = top + cellSize - inset
        cellRect.set(left, rectTop, right, bottom)

        // Keeps the RGB of cellColor and replaces its alpha byte. For example, an alpha of 0.56
        // becomes 142.
        val color =
          cellColor and 0x00FFFFFF or
            ((alpha.coerceIn(0f, 1f) * 255f).toInt() shl 24)
        cellPaint.color = color
        canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, cellPaint)
      }
    }
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int,
  ) {
    // Ignores the measure specs and uses the grid's own size: 16+7+6*34+5*7 = 262 dp wide and
    // 4+14+7*34+6*7 = 298 dp tall.
    val measuredWidth =
      (labelWidth + cellGap + COLUMN_COUNT * cellSize + (COLUMN_COUNT - 1) * cellGap).toInt()
    val measuredHeight =
      (topPadding + labelHeight + ROW_COUNT * cellSize + (ROW_COUNT - 1) * cellGap).toInt()
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  /**
   * Returns null for a null grid or an out-of-range row, which callers turn into 0.
   */
  private fun Int.row(source: Array<FloatArray>?): FloatArray? = source?.getOrNull(this)

  companion object {
    private const val COLUMN_COUNT = 6
    private const val ROW_COUNT = 7
    private val overshootInterpolator = PathInterpolator(0.30f, 1.30f, 0.50f, 1.00f)
    private val easeInterpolator = PathInterpolator(0.25f, 0.10f, 0.25f, 1.00f)
  }
}
