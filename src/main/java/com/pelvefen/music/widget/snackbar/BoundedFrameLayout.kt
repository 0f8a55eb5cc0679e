package com.pelvefen.music.widget.snackbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.pelvefen.music.R

/** A [FrameLayout] that will limit its width to a given maximum size. */
class BoundedFrameLayout(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs, 0) {
  /** Maximum width for this container in pixels. The default is [Int.MAX_VALUE] */
  var maxWidthPx = Int.MAX_VALUE
    set(px) {
      // Reassigning the current width skips requestLayout, so it costs no layout pass.
      if (px != field) {
        field = px
        requestLayout()
      }
    }

  init {
    if (attrs != null) {
      context
        .obtainStyledAttributes(attrs, R.styleable.boundedFrameLayout)
        .run {
          // Index 0 is the first attribute of the styleable array. When it is absent, the default
          // Int.MAX_VALUE leaves the width unbounded.
          maxWidthPx = getDimensionPixelSize(0, Int.MAX_VALUE)
          recycle()
        }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var widthMeasureSpec = widthMeasureSpec
    // Zero, negative values and Int.MAX_VALUE all mean unbounded, and the parent's spec is passed
    // through unchanged.
    if (maxWidthPx in 1..<Int.MAX_VALUE) {
      // If we have a max width and our parent is trying to give us more than that, set our
      // measure to be constrained to that max width.
      if (MeasureSpec.getSize(widthMeasureSpec) > maxWidthPx) {
        // The parent's mode (EXACTLY or AT_MOST) is kept, and only the size is capped.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, MeasureSpec.getMode(widthMeasureSpec))
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
}
