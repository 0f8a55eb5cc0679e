/*
 * Draws one horizontal dashed line across the full width of the view at its vertical center.
 * Stroke width, dash length and gap length are given in dp and turned into pixels once, when the
 * paint is built. The color comes from the theme attribute R.attr.hp, and gray is used if the
 * theme does not resolve it.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelvefen.music.R
import unnamed.ViewHelpers
import com.google.android.material.color.MaterialColors

class DashedReferenceLineView(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {
    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = ViewHelpers.dpToPixels(DASH_STROKE_DP, context)
            // BUTT caps keep each dash exactly DASH_SEGMENT_DP long. Round or square caps would
            // add half the stroke width to each end and shrink the visible gaps.
            strokeCap = Paint.Cap.BUTT
            color = MaterialColors.getColor(context, R.attr.hp, Color.GRAY)
            pathEffect =
                DashPathEffect(
                    floatArrayOf(
                        ViewHelpers.dpToPixels(DASH_SEGMENT_DP, context),
                        ViewHelpers.dpToPixels(DASH_GAP_DP, context),
                    ),
                    0f,
                )
        }

    override fun onDraw(canvas: Canvas) {
        // Before layout gives the view a size, there is nothing to draw.
        if (width == 0 || height == 0) return
        // The stroke is centered on this y, so the 1dp line straddles the middle row.
        val centerY = height / 2f
        canvas.drawLine(0f, centerY, width.toFloat(), centerY, linePaint)
    }

    companion object {
        private const val DASH_SEGMENT_DP = 3f
        private const val DASH_GAP_DP = 4f
        private const val DASH_STROKE_DP = 1f
    }
}
