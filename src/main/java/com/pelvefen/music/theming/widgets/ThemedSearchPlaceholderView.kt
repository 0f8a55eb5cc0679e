/*
 * Builds a placeholder graphic from two stacked, centered images and tints both from the current
 * theme. The front image takes the theme's primary color. The back image takes the window
 * background color run through ThemeAttrs.blend together with that primary color. All of this
 * happens once, during construction.
 */
package com.pelvefen.music.theming.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import com.pelvefen.music.R
import androidx.core.widget.ImageViewCompat
import unnamed.ThemeAttrs

class ThemedSearchPlaceholderView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private fun setupViews(context: Context) {
        val backgroundImage = ImageView(context)
        // MATCH_PARENT width and WRAP_CONTENT height, centered, so both images overlap exactly.
        backgroundImage // View 1 = Background
            .layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // CENTER scaling keeps the drawable at its own size instead of stretching it to the full
        // width.
        backgroundImage.scaleType = ScaleType.CENTER
        backgroundImage.setImageResource(R.drawable.k_)
        val contentImage = ImageView(context)
        contentImage // View 2 = Content
            .layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        contentImage.scaleType = ScaleType.CENTER
        contentImage.setImageResource(R.drawable.ka)
        // backgroundImage is added first so it draws behind contentImage.
        addView(backgroundImage)
        addView(contentImage)
        // Reads colorPrimary from the theme. It falls back to black when the attribute is missing
        // or reading it throws, and finally recycles the typed array on every path.
        val ta = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        val baseColor = try {
            ta.getColor(0, Color.BLACK)
        }
        catch (e: Exception) {
            Color.BLACK
        }
        finally {
            ta.recycle()
        }

        // The back tint starts from the theme's colorBackground, or gray if that cannot be
        // resolved, and goes to ThemeAttrs.blend with 0.1f and the primary color.
        val colorBg = ThemeAttrs.blend(
            ThemeAttrs.resolveColor(
                context,
                android.R.attr.colorBackground,
                Color.GRAY
            ), 0.1f, baseColor
        )
        ImageViewCompat.setImageTintList(contentImage, ColorStateList.valueOf(baseColor))
        ImageViewCompat.setImageTintList(backgroundImage, ColorStateList.valueOf(colorBg))
    }

    /**
     * Runs after the FrameLayout constructor, so addView and context.theme can be used here.
     */
    init {
        setupViews(context)
    }
}
