/*
 * Shows preview tokens as a wrapping flex layout of single-line TextViews. Each setTokens call
 * rebuilds all children. Chip tokens get a background drawable, a weight-700 typeface and centered
 * padded text. Plain tokens get smaller monospace text in a second theme color. Both kinds get a
 * 6dp end and bottom margin.
 */
package com.pelvefen.music.dialogs.splitsymbols

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.pelvefen.music.R
import app.codec.NPFog
import unnamed.ChipToken
import unnamed.PlainToken
import unnamed.PreviewToken
import unnamed.TypefaceUtils
import unnamed.ViewHelpers
import androidx.core.content.res.ResourcesCompat

class PreviewTokenLayout(context: Context, attrs: AttributeSet) : FlexboxLayout(context, attrs, 0) {

    init {
        // Wrapping lets tokens that overflow the width continue on a new line instead of being
        // squeezed into one row.
        flexWrap = FlexWrap.WRAP
    }

    fun setTokens(tokens: List<PreviewToken>) {
        // Clears earlier tokens so that repeated calls replace the preview rather than appending
        // to it.
        removeAllViews()
        // Falls back to the system monospace face if the font resource cannot be loaded.
        val monospaceTypeface =
            ResourcesCompat.getFont(context, R.font.roboto_mono_medium) ?: Typeface.MONOSPACE
        val chipTextColorValue = TypedValue()
        // References are resolved (true), and data is then used directly as the color int for chip
        // text.
        context.theme.resolveAttribute(R.attr.ha, chipTextColorValue, true)
        val chipTextColor = chipTextColorValue.data
        val plainTextColorValue = TypedValue()
        context.theme.resolveAttribute(R.attr.hk, plainTextColorValue, true)
        val plainTextColor = plainTextColorValue.data
        // 6dp is converted to pixels once and shared by every token's margins.
        val margin = ViewHelpers.dpToPx(6f, context)
        tokens.forEach {
            val textView = when (it) {
                is ChipToken -> TextView(context).apply {
                    text = it.text
                    background = context.getDrawable(NPFog.d(2131232134))
                    setTextColor(chipTextColor)
                    typeface = TypefaceUtils.forWeight(context, 700)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f)
                    letterSpacing = -0.005f
                    includeFontPadding = false
                    gravity = Gravity.CENTER
                    setPaddingRelative(
                        ViewHelpers.dpToPx(10f, context),
                        ViewHelpers.dpToPx(4f, context),
                        ViewHelpers.dpToPx(10f, context),
                        ViewHelpers.dpToPx(4f, context)
                    )
                    maxLines = 1
                }
                is PlainToken -> TextView(context).apply {
                    text = it.text
                    setTextColor(plainTextColor)
                    typeface = monospaceTypeface
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f)
                    letterSpacing = 0.05f
                    includeFontPadding = false
                    setPaddingRelative(ViewHelpers.dpToPx(2f, context), 0, ViewHelpers.dpToPx(2f, context), 0)
                    maxLines = 1
                }
            }
            // The end margin spaces tokens within a row, and the bottom margin spaces the wrapped
            // rows.
            val layoutParams: ViewGroup.MarginLayoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = margin
                bottomMargin = margin
            }
            addView(textView, layoutParams)
        }
    }

}
