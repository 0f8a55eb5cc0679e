/*
 * Builds a flat card with 22 dp rounded corners from a layout attached into it, and colors a text
 * view, an icon chip and a second glyph from theme attributes. The three children are reached
 * lazily by index through CardViewFinder and cast on access. A styleable integer picks one of two
 * sets of four theme colors, and the same source drawable fills both the chip and the glyph.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.pelvefen.music.R
import app.codec.NPFog
import unnamed.CardViewFinder
import androidx.core.graphics.ColorUtils
import unnamed.dpToPixels
import unnamed.resolveThemeColor

class ColoredCardView(context: Context, attrs: AttributeSet) :
    MaterialCardView(context, attrs, DEFAULT_INDEX) {

    @JvmField
    val textLazy = lazy(CardViewFinder(this, 0))
    @JvmField
    val iconLazy = lazy(CardViewFinder(this, 1))
    @JvmField
    val glyphLazy = lazy(CardViewFinder(this, 2))
    private val glyph: ImageView
        get() = glyphLazy.value as ImageView
    val icon: ImageView
        get() = iconLazy.value as ImageView
    val text: TextView
        get() = textLazy.value as TextView

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        // Attaches the inflated layout to this card before text, icon and glyph are first read
        // below.
        LayoutInflater.from(context).inflate(NPFog.d(2131559772), this, true)
        cardElevation = 0f
        radius = dpToPixels(22f, context)
        val parsed = context
            .obtainStyledAttributes(attrs, R.styleable.coloredCard, 0, 0)
        // Only the value 1 selects the first color set; a missing value reads as 0 and selects the
        // second.
        val useCustom = parsed.getInt(2, 0) == 1
        val backgroundColor =
            resolveThemeColor(if (useCustom) 2130968961 else R.attr.hr)
        val foregroundColor =
            resolveThemeColor(if (useCustom) R.attr.hm else R.attr.ha)
        val chipBackgroundColor =
            resolveThemeColor(if (useCustom) R.attr.ie else R.attr.colorPrimary)
        val chipForegroundColor =
            resolveThemeColor(if (useCustom) R.attr.hl else R.attr.h_)
        setCardBackgroundColor(backgroundColor)
        // An alpha of 30 out of 255 gives a faint ripple in the foreground color.
        val ripple = ColorUtils.setAlphaComponent(foregroundColor, 30)
        rippleColor = ColorStateList.valueOf(ripple)
        text.setTextColor(foregroundColor)
        icon.backgroundTintList = ColorStateList.valueOf(chipBackgroundColor)
        icon.imageTintList = ColorStateList.valueOf(chipForegroundColor)
        glyph.imageTintList = ColorStateList.valueOf(foregroundColor)
        text.text = parsed.getText(1)
        val sourceDrawable = parsed.getDrawable(0)
        icon.setImageDrawable(sourceDrawable)
        // The glyph gets its own mutated copy so its foreground tint does not change the chip
        // icon's tint; with no drawable, both stay empty.
        val glyphDrawable = sourceDrawable?.constantState?.newDrawable()?.mutate()
        glyph.setImageDrawable(glyphDrawable)
        parsed.recycle()
    }
}
