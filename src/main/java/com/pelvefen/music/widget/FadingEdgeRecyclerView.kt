/*
 * A RecyclerView whose fading edges blend into the theme's colorBackground. When clipToPadding is
 * off, the edges extend over the padding. A non-zero solid color lets View draw the fade as an
 * opaque gradient.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
  /**
   * The theme is read on every call. Black is returned if the attribute is missing or cannot be
   * read.
   */
  override fun getSolidColor(): Int {
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
    return try {
      typedArray.getColor(0, Color.BLACK)
    } catch (e: Exception) {
      Color.BLACK
    } finally {
      typedArray.recycle()
    }
  }

  /**
   * The negative top and left offsets and the positive bottom and right offsets widen the faded
   * area by the padding on every side.
   */
  override fun isPaddingOffsetRequired() = !clipToPadding

  override fun getTopPaddingOffset() = when {
    clipToPadding -> 0
    else -> -paddingTop
  }

  override fun getBottomPaddingOffset() = when {
    clipToPadding -> 0
    else -> paddingBottom
  }

  override fun getLeftPaddingOffset() = when {
    clipToPadding -> 0
    else -> -paddingLeft
  }

  override fun getRightPaddingOffset() = when {
    clipToPadding -> 0
    else -> paddingRight
  }
}
