package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

// Takes the size offered by the parent, capped by maxWidth and maxHeight.
class MaxSizeImageButton(
    context: Context,
    attrs: AttributeSet?) : ImageButton(context, attrs, 0) {

    /**
     * The measure mode is ignored, so an UNSPECIFIED spec of size 0 gives zero size; unset
     * ImageView limits leave the offered size unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(Math.min(widthSize, this.maxWidth), Math.min(heightSize, this.maxHeight))
    }
}
