/*
 * Keeps a Material text view's text size within optional minTextSize and maxTextSize limits, read
 * as dimensions at construction. Every setTextSize call and the size set during construction pass
 * through clampTextSize, and a limit of 0 or less is ignored.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.textview.MaterialTextView
import com.pelvefen.music.R

open class MaxSizeTextView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int = 0) : MaterialTextView(context, set, 0) {
    var maxTextSize: Float = -1.0f
    var minTextSize: Float = -1.0f

    /**
     * The max is applied before the min, so the min wins if they conflict. With max 32 and min 12,
     * 40 becomes 32 and 8 becomes 12.
     */
    fun clampTextSize(size: Float): Float {
        var size = size
        if (this.maxTextSize > 0.0f) {
            size = Math.min(size, this.maxTextSize)
        }
        if (this.minTextSize > 0.0f) {
            size = Math.max(size, this.minTextSize)
        }
        return size
    }

    /**
     * Converts to pixels before clamping and passes unit COMPLEX_UNIT_PX, e.g. 20sp at scale 2 is 40
     * px, which a 32 px max cuts to 32.
     */
    final override fun setTextSize(unit: Int, size: Float) {
        if (this.maxTextSize > 0.0f || this.minTextSize > 0.0f) {
            super.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                clampTextSize(
                    TypedValue.applyDimension(
                        unit,
                        size,
                        resources.displayMetrics
                    )
                )
            )
        } else {
            super.setTextSize(unit, size)
        }
    }

    init {
        maxTextSize = -1.0f
        minTextSize = -1.0f
        val typedArray = context.obtainStyledAttributes(set, R.styleable.MaxSizeTextView)
        this.maxTextSize = typedArray.getDimension(0, -1.0f)
        this.minTextSize = typedArray.getDimension(1, -1.0f)
        typedArray.recycle()
        // The superclass constructor has already set a size before the limits were read, so that
        // size is clamped here in pixels.
        val clampedSize = clampTextSize(textSize)
        if (clampedSize != textSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, clampedSize)
        }
    }
}
