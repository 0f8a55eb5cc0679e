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
        val imageView1 = ImageView(context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, centered, so both images
        // overlap exactly.
        imageView1 // View 1 = Background
            .layoutParams = LayoutParams(-1, -2, Gravity.CENTER)
        imageView1.scaleType = ScaleType.CENTER
        imageView1.setImageResource(R.drawable.k_)
        val imageView2 = ImageView(context)
        imageView2 // View 2 = Content
            .layoutParams = LayoutParams(-1, -2, Gravity.CENTER)
        imageView2.scaleType = ScaleType.CENTER
        imageView2.setImageResource(R.drawable.ka)
        // imageView1 is added first so it draws behind imageView2.
        addView(imageView1)
        addView(imageView2)
        val ta = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        // Falls back to black if the theme's colorPrimary cannot be read as a color.
        val baseColor = try {
            ta.getColor(0, Color.BLACK)
        }
        catch (e: Exception) {
            Color.BLACK
        }
        finally {
            ta.recycle()
        }

        // The background tint mixes the theme background (gray if unresolved) with the primary
        // color at a 0.1 ratio.
        val colorBg = ThemeAttrs.blend(
            ThemeAttrs.resolveColor(
                context,
                android.R.attr.colorBackground,
                Color.GRAY
            ), 0.1f, baseColor
        )
        ImageViewCompat.setImageTintList(imageView2, ColorStateList.valueOf(baseColor))
        ImageViewCompat.setImageTintList(imageView1, ColorStateList.valueOf(colorBg))
    }

    init {
        setupViews(context)
    }
}
