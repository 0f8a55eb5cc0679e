package com.pelvefen.music.widget.animation2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a count with a plural string ("3 selected"), or the zero string for none; an animated
 * change slides the new text in from below.
 */
class SlideNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var zeroRes = 0
    private var pluralRes = 0

    fun setStringForZero(res: Int) {
        zeroRes = res
    }

    fun setString(res: Int) {
        pluralRes = res
    }

    fun setNumber(number: Int, animate: Boolean) {
        text = if (number == 0 && zeroRes != 0) resources.getString(zeroRes) else resources.getQuantityString(pluralRes, number, number)
        if (animate) {
            translationY = height / 2f
            alpha = 0f
            animate().translationY(0f).alpha(1f).setDuration(150L).start()
        }
    }
}
