/*
 * Shows a required drawable as a 28 dp tinted icon centered on an oval ripple background. Both
 * colors come either from the theme or from an explicit accent. When the styleable color index is
 * zero or more, it turns the theme's primary hue in 90 degree steps, and the tones depend on
 * whether the theme background is dark. Otherwise the accent tints the icon, and a lighter, mostly
 * transparent version of the accent fills the circle.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelvefen.music.R
import kotlin.math.roundToInt
import unnamed.AppUtils2
import com.google.android.material.color.utilities.Hct
import androidx.core.graphics.ColorUtils
import unnamed.dpToPixels

class ColoredIcon(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    /**
     * The first oval is the ripple's content, filled with the color, and the second oval is the
     * mask that keeps the ripple inside a circle; the ripple itself uses the same color.
     */
    private fun setBackground(color: Int) {
        val colorStateList = ColorStateList.valueOf(color)
        val foregroundDrawable = ShapeDrawable(OvalShape()).apply { paint.color = color }
        val maskDrawable = ShapeDrawable(OvalShape())
        background = RippleDrawable(
            colorStateList,
            foregroundDrawable,
            maskDrawable
        )
    }

    init {
        val typedArray =
            context
                .obtainStyledAttributes(attrs, R.styleable.coloredIcon)
        // Construction fails when the icon attribute is missing.
        val icon =
            typedArray.getDrawable(1) ?: throw IllegalStateException("Required value was null.")
        val colorIndex = typedArray.getInt(3, -1)
        val colors =
            if (colorIndex >= 0) {
                // Falls back to black when a theme color can't be read.
                val themePrimary =
                    context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                        .let {
                            try {
                                // Gray is returned when the theme does not define the attribute.
                                it.getColor(0, Color.GRAY)
                            } catch (e: Exception) {
                                Color.BLACK
                            } finally {
                                it.recycle()
                            }
                        }
                val themeBackground =
                    context.theme.obtainStyledAttributes(intArrayOf(R.attr.i4))
                        .let {
                            try {
                                it.getColor(0, Color.WHITE)
                            } catch (e: Exception) {
                                Color.BLACK
                            } finally {
                                it.recycle()
                            }
                        }
                val primaryHct = Hct.fromInt(themePrimary)
                val backgroundHct = Hct.fromInt(themeBackground)
                // A luminance below 0.5 counts as a dark theme. It gives the icon a high tone and
                // the circle a low one.
                val isDark = ColorUtils.calculateLuminance(themeBackground) < 0.5
                val hueShift = 90.0 * colorIndex
                // Example: primary hue 300 with index 1 gives hue (300 + 90) % 360 = 30, at chroma
                // 48 and tone 90 on a dark theme or 30 on a light one.
                val iconHct = Hct.from(
                    (primaryHct.getHue() + hueShift) % 360,
                    48.0,
                    if (isDark) 90.0 else 30.0,
                )
                // The circle tone follows the background. On a dark theme, a tone of 20 gives
                // min(36, 45) = 36. On a light theme, a tone of 98 gives 92, and the result never
                // falls below 75.
                val circleHct = Hct.from(
                    (primaryHct.getHue() + hueShift) % 360,
                    32.0,
                    if (isDark)
                        (backgroundHct.getTone() + 16.0).coerceAtMost(45.0)
                    else
                        (backgroundHct.getTone() - 6.0).coerceAtLeast(75.0),
                )
                Pair(iconHct.toInt(), circleHct.toInt())
            } else {
                val colorAccent = typedArray.getColor(2, Color.WHITE)
                Pair(
                    colorAccent,
                    ColorUtils.setAlphaComponent(AppUtils2.shiftColorLightness(colorAccent, 10f), 50)
                )
            }
        val primaryColor = colors.first
        val secondaryColor = colors.second
        addView(
            ImageView(context).apply {
                this.layoutParams = FrameLayout.LayoutParams(
                    dpToPixels(28f, context).roundToInt(),
                    dpToPixels(28f, context).roundToInt(),
                    Gravity.CENTER,
                )
                setImageDrawable(
                    icon.mutate()
                        .apply {
                            setTintMode(PorterDuff.Mode.SRC_IN)
                            setTint(primaryColor)
                        }
                )
            }
        )
        setBackground(secondaryColor)
        typedArray.recycle()
    }
}
