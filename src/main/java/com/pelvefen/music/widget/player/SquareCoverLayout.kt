package com.pelvefen.music.widget.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame of the square cover bindings: measured square on its smaller side, as SquareImageView. */
class SquareCoverLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec)) heightMeasureSpec else widthMeasureSpec
        super.onMeasure(spec, spec)
    }
}
