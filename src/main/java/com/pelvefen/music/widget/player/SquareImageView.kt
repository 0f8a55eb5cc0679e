/*
 * Makes the image square by passing whichever incoming spec has the smaller size, with its mode,
 * as both width and height; for example, width 500 and height 300 measure as 300 x 300.
 */
package com.pelvefen.music.widget.player

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class SquareImageView(context: Context, attributeSet: AttributeSet) :
    ShapeableImageView(context, attributeSet, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        if (widthSize > heightMode) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }
}
