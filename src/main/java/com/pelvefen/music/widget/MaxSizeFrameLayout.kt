/*
 * Limits a FrameLayout's width and height to maxWidth and maxHeight, where -1 means no limit.
 * onMeasure narrows both incoming specs through resolveMaxSpec and lets FrameLayout measure with
 * them. Then, when there is exactly one child, it re-measures that child if it is match_parent in
 * a dimension and did not fill the clamped space. setMaxHeight changes the height cap later and
 * requests a new layout.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelvefen.music.R

class MaxSizeFrameLayout(
    context: Context,
    attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0, 0) {

    private var maxHeight: Int

    private var maxWidth: Int

    companion object {
        /**
         * Keeps the spec's mode but caps its size, except that UNSPECIFIED becomes AT_MOST max.
         * For example, with max 400, EXACTLY 600 becomes EXACTLY 400, AT_MOST 300 stays AT_MOST
         * 300 and UNSPECIFIED becomes AT_MOST 400.
         */
        @JvmStatic
        fun resolveMaxSpec(spec: Int, max: Int): Int {
            if (max == -1) {
                return spec
            }
            val size = View.MeasureSpec.getSize(spec)
            val mode = View.MeasureSpec.getMode(spec)
            if (mode != View.MeasureSpec.AT_MOST) {
                if (mode != View.MeasureSpec.EXACTLY) {
                    return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
                }
                return View.MeasureSpec.makeMeasureSpec(
                    Math.min(
                        size, max
                    ), View.MeasureSpec.EXACTLY)
            }
            return View.MeasureSpec.makeMeasureSpec(
                Math.min(
                    size, max
                ), View.MeasureSpec.AT_MOST)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidthSpec = MaxSizeFrameLayout.resolveMaxSpec(widthMeasureSpec, this.maxWidth)
        val maxHeightSpec = MaxSizeFrameLayout.resolveMaxSpec(heightMeasureSpec, this.maxHeight)
        super.onMeasure(maxWidthSpec, maxHeightSpec)
        val childCount = getChildCount()
        // Only the one-child case needs this pass, because FrameLayout stretches match_parent
        // children itself only when it has two or more of them.
        if (childCount == 1) {
            val childAt: View = getChildAt(0)
            if (childAt.visibility == View.GONE) {
                return
            }

            val layoutParams = childAt.layoutParams as ViewGroup.MarginLayoutParams
            val horizontalPadding = (getPaddingLeft() + getPaddingRight() + layoutParams.leftMargin
                    + layoutParams.rightMargin)
            val verticalPadding = (getPaddingTop() + getPaddingBottom() + layoutParams.topMargin
                    + layoutParams.bottomMargin)
            // Space left for the child inside padding and margins, floored at 0 so large margins
            // never give a negative size.
            val availableWidth = Math.max(0, getMeasuredWidth() - horizontalPadding)
            val availableHeight = Math.max(0, measuredHeight - verticalPadding)
            // Re-measure a match_parent child that does not fill the clamped size.
            val remeasureWidth = (layoutParams.width == -1 && childAt.measuredWidth != availableWidth)
            val remeasureHeight = (layoutParams.height == -1 && childAt.measuredHeight != availableHeight)
            if (remeasureWidth || remeasureHeight) {
                // A match_parent side is forced to exactly the available size, and the other side
                // is measured again from its own layout size against the clamped spec.
                val childWidthSpec: Int = if (layoutParams.width == -1) {
                    View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY)
                } else {
                    getChildMeasureSpec(maxWidthSpec, horizontalPadding, layoutParams.width)
                }
                val childHeightSpec: Int
                childHeightSpec = if (layoutParams.height == -1) {
                    View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY)
                } else {
                    getChildMeasureSpec(
                        maxHeightSpec,
                        verticalPadding,
                        layoutParams.height
                    )
                }
                childAt.measure(childWidthSpec, childHeightSpec)
            }
        }
    }

    /**
     * Takes pixels, and -1 removes the height limit.
     */
    fun setMaxHeight(value: Int) {
        maxHeight = value
        requestLayout()
    }

    init {
        maxWidth = -1
        maxHeight = -1
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxSizeFrameLayout)
        // Height is attribute index 1 and width is index 0; both default to -1, meaning no limit.
        this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(1, this.maxHeight)
        this.maxWidth = obtainStyledAttributes.getDimensionPixelSize(0, -1)
        obtainStyledAttributes.recycle()
    }
}
