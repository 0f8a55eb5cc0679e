/*
 * A vertical layout that shows or hides itself by animating its height. While forcedHeight is 0 or
 * more, onMeasure pins the height to it; at -1, measuring is normal. Collapsing sets startHeight,
 * the alpha bounds, animationProgress and animationEnded, then starts heightAnimator, which
 * carries update and end listeners built with this layout. Expanding first measures the natural
 * height at the known width, then passes the start and end heights to a one-shot pre-draw action.
 * applyExpandedState sets the final visibility, restores full alpha and clears the forced height.
 */
package com.pelvefen.music.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import unnamed.AnimatorUpdateListener
import unnamed.ExpandAnimatorListener
import unnamed.ExpandPreDrawAction
import unnamed.Interpolators
import androidx.core.view.OneShotPreDrawListener

class ExpandableLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  var expanded: Boolean
  var startHeight = 0
  var forcedHeight = -1
  val heightAnimator: ValueAnimator
  var animationProgress = 0
  var animationDuration = 250L
  var startAlpha = 1f
  var endAlpha = 1f
  var animationEnded = false

  companion object {
    const val DEFAULT_STATE = 0
  }

  /**
   * Returning false lets alpha fades draw directly, without an offscreen layer.
   */
  override fun hasOverlappingRendering() = false

  init {
    // The starting state follows the visibility given in XML.
    expanded = visibility != GONE
    heightAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
      interpolator = Interpolators.expand
      addUpdateListener(AnimatorUpdateListener(8, this@ExpandableLinearLayout))
      addListener(ExpandAnimatorListener(6, this@ExpandableLinearLayout))
    }
    orientation = VERTICAL
  }

  fun clearForcedHeight() {
    alpha = 1f
    if (forcedHeight != -1) {
      forcedHeight = -1
      requestLayout()
    }
  }

  fun setExpanded(expand: Boolean, animate: Boolean) {
    // A repeated request is ignored only when no animation runs. During an animation, it restarts
    // from the current height.
    if (expand == expanded && !heightAnimator.isRunning) {
      return
    }
    expanded = expand
    if (!animate) {
      heightAnimator.cancel()
      applyExpandedState()
      return
    }
    // A GONE view can still report its last height, so the start is taken as 0.
    val initialHeight: Int = if (visibility == GONE) 0 else height
    heightAnimator.cancel()
    if (expand) {
      // The width is the measured width if positive. Otherwise it is the parent width minus the
      // parent's padding and this view's side margins, floored at 0. Example: a parent of 400 with
      // padding 16 and 16 and margins 8 and 8 gives 352.
      val width = when {
        measuredWidth > 0 -> measuredWidth
        else -> {
          val parentView = parent as? ViewGroup
          if (parentView != null) {
            val availableWidth = parentView.width - parentView.paddingLeft - parentView.paddingRight - ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
              ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            if (availableWidth > 0) availableWidth else 0
          } else {
            0
          }
        }
      }
      val finalHeight = when {
        width <= 0 -> 0
        else -> {
          val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
          val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
          val prevForcedHeight = forcedHeight
          // The forced height is cleared so the UNSPECIFIED spec reports the natural content
          // height, then it is restored.
          forcedHeight = -1
          measure(widthSpec, heightSpec)
          forcedHeight = prevForcedHeight
          measuredHeight
        }
      }
      // With no width or no content height, the view is shown at once without animating.
      if (finalHeight <= 0) {
        visibility = VISIBLE
        applyExpandedState()
        return
      }
      // Pinning the start height keeps the first layout after VISIBLE from jumping to full size
      // before the pre-draw action runs.
      forcedHeight = initialHeight
      visibility = VISIBLE
      OneShotPreDrawListener.add(this, ExpandPreDrawAction(this, this, initialHeight, finalHeight))
    } else {
      // There is no visible height to shrink, so the collapse ends immediately.
      if (initialHeight == 0) {
        applyExpandedState()
        return
      }
      forcedHeight = initialHeight
      startHeight = initialHeight
      animationProgress = 0
      startAlpha = alpha
      endAlpha = 0.0f
      animationEnded = false
      heightAnimator.duration = animationDuration
      heightAnimator.start()
    }
  }

  fun applyExpandedState() {
    visibility = if (expanded) VISIBLE else GONE
    alpha = 1f
    clearForcedHeight()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (forcedHeight >= 0) {
      val forcedHeightSpec = MeasureSpec.makeMeasureSpec(forcedHeight, MeasureSpec.EXACTLY)
      super.onMeasure(widthMeasureSpec, forcedHeightSpec)
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }
}
