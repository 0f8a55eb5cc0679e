/*
 * Builds a chip whose text, stroke, background and ripple colours follow its checked state, using
 * colorPrimary, textColorSecondary and the j6 attribute read once from the theme in the
 * constructor. Each attribute is read from its own TypedArray that is recycled in finally, and a
 * read that throws leaves the colour at its preset black.
 */
package com.pelvefen.music.theming.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.pelvefen.music.R
import androidx.core.graphics.ColorUtils

class ThemedChip(context: Context, attrs: AttributeSet) : Chip(context, attrs, 0) {
    init {
        // Order matters here: a ColorStateList uses the first spec that matches, and the empty
        // second spec matches every state, so the checked spec must come first.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())

        // Unresolvable attributes fall back to black
        val primaryArray = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        var primaryColor = Color.BLACK
        try {
            primaryColor = primaryArray.getColor(0, Color.BLACK)
        } catch (e: Exception) {
        } finally {
            primaryArray.recycle()
        }

        val secondaryArray = getContext().theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorSecondary))
        var secondaryColor = Color.BLACK
        try {
            // When the attribute is missing, getColor returns gray, so the black preset above is
            // kept only if getColor throws.
            secondaryColor = secondaryArray.getColor(0, Color.GRAY)
        } catch (e: Exception) {
        } finally {
            secondaryArray.recycle()
        }

        val colorList =
            ColorStateList(
                states,
                intArrayOf(
                    primaryColor,
                    secondaryColor
                )
            )
        setTextColor(colorList)

        val strokeArray = getContext().theme.obtainStyledAttributes(intArrayOf(R.attr.j6))
        var strokeColor = Color.BLACK
        try {
            strokeColor = strokeArray.getColor(0, Color.GRAY)
        } catch (e: Exception) {
        } finally {
            strokeArray.recycle()
        }

        // Checked chips drop their outline, while unchecked ones show the stroke colour.
        chipStrokeColor = ColorStateList(
            states,
            intArrayOf(
                Color.TRANSPARENT,
                strokeColor
            )
        )
        chipBackgroundColor = ColorStateList(
            states,
            intArrayOf(
                ColorUtils.setAlphaComponent(primaryColor, 40),
                Color.TRANSPARENT
            )
        )
        rippleColor =
            ColorStateList.valueOf(ColorUtils.setAlphaComponent(primaryColor, 50))
    }
}
