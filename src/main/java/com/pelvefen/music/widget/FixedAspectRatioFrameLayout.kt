/*
 * Measures a FrameLayout so its width divided by its height equals aspectRatio, which is read from
 * attribute index 0 of its styleable. If the ratio is positive and the two specs are neither both
 * EXACTLY nor both UNSPECIFIED, onMeasure derives one side from the other. It then measures every
 * non-GONE child at exactly that size and takes that size itself. In every other case it measures
 * as a plain FrameLayout.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt
import com.pelvefen.music.R

class FixedAspectRatioFrameLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    /**
     * Width-to-height ratio. A value of 0 or less turns the custom measuring off, and a new value
     * is used from the next measure pass on.
     */
    var aspectRatio = 0.0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0.0f) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // Takes the custom path unless both specs are EXACTLY or both are UNSPECIFIED, where
            // there is nothing free to change or nothing to derive from.
            if (if (widthMode != MeasureSpec.EXACTLY) widthMode != MeasureSpec.UNSPECIFIED || heightMode != MeasureSpec.UNSPECIFIED else heightMode != MeasureSpec.EXACTLY) {
                var widthSize: Int
                var heightSize: Int
                var targetHeight: Int
                // Height follows width when height is not fixed and width has a usable size. For
                // example, width 300 at ratio 1.5 gives height 200, which an AT_MOST 150 height
                // cuts to 150.
                if (heightMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.UNSPECIFIED) {
                    widthSize = MeasureSpec.getSize(widthMeasureSpec)
                    heightSize = MeasureSpec.getSize(heightMeasureSpec)
                    targetHeight = (widthSize / this.aspectRatio).roundToInt()
                    if (heightMode == MeasureSpec.AT_MOST) {
                        if (targetHeight <= heightSize) {
                            heightSize = targetHeight
                        }
                        targetHeight = heightSize
                    }
                } else {
                    // Otherwise width follows height: height 200 at ratio 1.5 gives width 300,
                    // which stays at 250 when width is AT_MOST 250.
                    heightSize = MeasureSpec.getSize(heightMeasureSpec)
                    widthSize = MeasureSpec.getSize(widthMeasureSpec)
                    val scaledWidth = (heightSize * this.aspectRatio).roundToInt()
                    if (widthMode != MeasureSpec.AT_MOST || scaledWidth <= widthSize) {
                        widthSize = scaledWidth
                    }
                    targetHeight = heightSize
                }
                // Children get EXACTLY specs, and measureChildWithMargins still subtracts this
                // layout's padding and each child's margins from them.
                val childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
                val childHeightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
                val childCount = childCount
                for (index in 0 until childCount) {
                    val childAt = getChildAt(index)
                    if (childAt.visibility != GONE) {
                        measureChildWithMargins(childAt, childWidthSpec, 0, childHeightSpec, 0)
                    }
                }
                setMeasuredDimension(widthSize, targetHeight)
                return
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    init {
        if (attributeSet != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FixedAspectRatioFrameLayout)
            try {
                this.aspectRatio = obtainStyledAttributes.getFloat(0, this.aspectRatio)
            } finally {
                obtainStyledAttributes.recycle()
            }
        }
    }
}
