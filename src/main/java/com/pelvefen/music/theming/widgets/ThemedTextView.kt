/*
 * Sets a text view's colour once at construction to the theme's colorPrimary, read through a
 * TypedArray that is recycled in finally so it is released even if getColor throws.
 */
package com.pelvefen.music.theming.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelvefen.music.R

class ThemedTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {
    init {
        // Unresolvable attribute falls back to black
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        var color = Color.BLACK
        try {
            color = array.getColor(0, Color.BLACK)
        } catch (e: Exception) {
        } finally {
            array.recycle()
        }
        setTextColor(color)
    }
}
