/*
 * Lays out its children in one row as labels under evenly spaced ticks: the first flush left, the
 * last flush right, the others centred on their tick and kept inside the row. The row takes the
 * full offered width and the height of its tallest visible child plus vertical padding.
 */
package com.pelvefen.music.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.max
import unnamed.DimenUtils
import androidx.core.math.MathUtils
import kotlin.math.roundToInt

class SliderTickRow(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    private val tickInset = DimenUtils.dpToPixels(2f, context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Children may use up to the full width and whatever height they need.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var maxHeight = 0
        repeat(childCount) { i ->
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                child.measure(childWidthSpec, childHeightSpec)
                maxHeight = max(maxHeight, child.measuredHeight)
            }
        }
        val totalHeight = paddingTop + maxHeight + paddingBottom
        setMeasuredDimension(availableWidth, resolveSize(totalHeight, heightMeasureSpec))
    }

    // First and last children sit flush with the edges; the rest are centred on evenly spaced ticks.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) return
        val lastIndex = childCount - 1
        val top = paddingTop
        // Ticks span the width minus tickInset on each side; horizontal padding is not applied.
        // E.g. width 300 px, inset 4 px, 5 children: child 2, 40 px wide, lands at 4 + 0.5*292 -
        // 20 = 130.
        val trackWidth = (width - tickInset * 2f).let { if (it < 0f) 0f else it }
        repeat(childCount) { i ->
            val child = getChildAt(i)
            // GONE children are skipped but keep their index, so tick spacing follows childCount.
            if (child.visibility == GONE) return@repeat
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val x = when (i) {
                0 -> 0
                lastIndex -> width - childWidth
                else -> {
                    val fraction = i.toFloat() / lastIndex
                    MathUtils.clamp((tickInset + fraction * trackWidth - childWidth / 2f).roundToInt(), 0, width - childWidth)
                }
            }
            child.layout(x, top, x + childWidth, top + childHeight)
        }
    }
}
