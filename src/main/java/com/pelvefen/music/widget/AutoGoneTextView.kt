package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that hides itself when its text is null or empty, and shows itself when it's
 * non-empty.
 */
class AutoGoneTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // The incoming argument is tested, not the stored text. GONE also frees the view's layout
        // space.
        if (text.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }
}
