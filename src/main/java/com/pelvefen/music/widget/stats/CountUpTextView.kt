/*
 * Shows an integer as formatted text and can count it up from zero. animateIn either writes the
 * final value at once or runs a 950 ms ValueAnimator that rewrites the text on every frame. Any
 * earlier run is cancelled first, and again when the view is detached.
 */
package com.pelvefen.music.widget.stats

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import unnamed.CountUpInterpolator
import unnamed.MediaUtils

class CountUpTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, 0) {
  private var animator: ValueAnimator? = null

  fun animateIn(
    targetValue: Int,
    animate: Boolean,
  ) {
    // Cancelling first stops an older run from overwriting the new text on its next frame.
    animator?.cancel()
    if (!animate) {
      text = MediaUtils.formatNumber(targetValue)
      return
    }

    text = MediaUtils.formatNumber(0)
    animator =
      ValueAnimator.ofInt(0, targetValue).apply {
        duration = 950L
        interpolator = countInterpolator
        addUpdateListener { text = MediaUtils.formatNumber(it.animatedValue as Int) }
        start()
      }
  }

  override fun onDetachedFromWindow() {
    animator?.cancel()
    super.onDetachedFromWindow()
  }

  companion object {
    private val countInterpolator = CountUpInterpolator()
  }
}
