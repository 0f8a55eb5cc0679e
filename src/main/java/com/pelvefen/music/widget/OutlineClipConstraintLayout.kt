/*
 * A ConstraintLayout that clips its children to its own outline, such as a rounded background.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class OutlineClipConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    init {
        clipToOutline = true
    }
}
