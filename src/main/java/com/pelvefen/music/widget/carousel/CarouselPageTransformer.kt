/*
 * Gives ViewPager2 pages a carousel look. Each page's center offset from the parent's center
 * becomes a small fraction, which pulls the page toward the middle and shrinks it.
 */
package com.pelvefen.music.widget.carousel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CarouselPageTransformer(context: Context) :
    ViewPager2.PageTransformer {
    private val offsetPx: Int = dpToPx(context, 180f)
    /**
     * Cached on the first call, so every later page is measured against that same parent.
     */
    private var pagerParent: ViewGroup? = null

    override fun transformPage(view: View, position: Float) {
        // 根据页面中心相对父布局中心的偏移计算位移与缩放
        if (pagerParent == null) {
            pagerParent = view.parent as ViewGroup
        }
        // With a parent width of 1000, scrollX 0, and a page at left 1000 with width 1000, the
        // offset is 1000, giving 0.2. That yields scale 0.8 and translationX of -0.2 × offsetPx.
        val absPosition =
            ((view.left - pagerParent!!.scrollX + view.measuredWidth / 2) - pagerParent!!.measuredWidth / 2) * 0.2f / pagerParent!!.measuredWidth
        val scale = 1 - abs(absPosition)
        view.translationX = -offsetPx * absPosition
        // Scale stays positive only while the offset is under five parent widths; past that, the
        // previous scale is kept.
        if (scale > 0) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    private fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return (dp * displayMetrics.density + 0.5f).toInt()
    }
}
