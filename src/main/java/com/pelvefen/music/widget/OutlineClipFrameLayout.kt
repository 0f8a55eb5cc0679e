/*
 * A FrameLayout that clips its children to its own outline, such as a rounded background.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class OutlineClipFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    init {
        clipToOutline = true
    }
}
