/*
 * Builds a dialog button row from an inflated binding. The constructor reads both button labels
 * from XML attributes, then styles the buttons from theme colors. The negative button gets a
 * stroke color that changes while pressed, primary-colored text and a faint primary ripple, and
 * the positive button gets a primary background tint. The two getters expose the bound buttons.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.pelvefen.music.R
import androidx.core.graphics.ColorUtils
import com.pelvefen.music.databinding.DialogButtonsBinding

class DialogButtonsLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0, 0) {

    // State sets for the stroke ColorStateList; the empty set is the fallback and must stay last,
    // because the first matching entry wins.
    val pressedStates = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf()
    )

    val binding = DialogButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.dialogButtonAttrs)

        // Indexes 0 and 1 follow the order of R.styleable.dialogButtonAttrs; an unset attribute
        // leaves the text null.
        val positiveText = typedArray.getString(0)
        val negativeText = typedArray.getString(1)
        binding.positiveButton.text = positiveText
        binding.negativeButton.text = negativeText
        typedArray.recycle()

        // A missing or unreadable colorPrimary falls back to black instead of failing
        // construction.
        val colorPrimary = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary)).let {
            try { it.getColor(0, Color.BLACK) } catch (e: Exception) { Color.BLACK } finally { it.recycle() }
        }
        val pressedColors = intArrayOf(colorPrimary, this.context.theme.obtainStyledAttributes(intArrayOf(R.attr.hp)).let {
            try { it.getColor(0, Color.BLACK) } catch (e: Exception) { Color.BLACK } finally { it.recycle() }
        })

        // Pairs with pressedStates: pressed maps to the primary color, every other state to
        // R.attr.hp.
        val colorList = ColorStateList(pressedStates, pressedColors)

        binding.negativeButton.strokeColor = colorList
        binding.negativeButton.setTextColor(colorPrimary)
        // Alpha 30 of 255 keeps the ripple faint.
        binding.negativeButton.rippleColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(colorPrimary, 30))

        binding.positiveButton.backgroundTintList = ColorStateList.valueOf(colorPrimary)
    }

    fun getPositiveButton(): MaterialButton = binding.positiveButton

    fun getNegativeButton(): MaterialButton = binding.negativeButton
}
