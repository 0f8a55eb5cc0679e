/*
 * Caps a ScrollView's height at the maxHeight attribute, read in pixels at construction, by
 * rewriting the height spec before normal ScrollView measuring.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.pelvefen.music.R

class MaxHeightScrollView(
    context: Context,
    attributeSet: AttributeSet?) : ScrollView(context, attributeSet, 0, 0) {

    val maxHeight: Int

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(heightMeasureSpec)
        val maxHeight = this.maxHeight
        // A max height of 0 means no limit.
        val heightSpec = MeasureSpec.makeMeasureSpec(
            if (size > maxHeight && maxHeight != 0) maxHeight else size,
            MeasureSpec.AT_MOST
        )

        // The spec is always AT_MOST, even from an EXACTLY parent. For example, 800 offered with
        // maxHeight 500 becomes AT_MOST 500.
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightScrollView)
        this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(0, 0)
        obtainStyledAttributes.recycle()
    }
}
