/*
 * Blurs this text view's glyphs by putting a BlurMaskFilter on its text paint. setBlur keeps
 * blurRadius and the paint in step.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BlurTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : AppCompatTextView(context, attrs, 0) {
    @JvmField
    var blurRadius = 0f
    fun setBlur(value: Float) {
        if (value != blurRadius) {
            // A radius of 0 removes the filter instead of building one. Writing blurRadius
            // directly leaves the paint unchanged.
            if (value == 0f) {
                paint.maskFilter = null
            } else {
                paint.maskFilter = BlurMaskFilter(value, BlurMaskFilter.Blur.NORMAL)
            }
            blurRadius = value
            // Redraws only when the radius actually changed.
            invalidate()
        }
    }
}
