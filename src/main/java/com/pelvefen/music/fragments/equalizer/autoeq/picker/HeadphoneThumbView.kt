/*
 * Draws a rounded-rectangle outlined thumbnail with a centred headphone icon. The icon picked
 * depends on iem and its colour on tinted. The stroke colour is cached and recomputed only after
 * tinted changes, while the icon tint is resolved on every draw.
 */
package com.pelvefen.music.fragments.equalizer.autoeq.picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.pelvefen.music.R
import unnamed.resolveThemeColor

class HeadphoneThumbView(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs, 0) {

    /**
     * A real change marks the stroke colour stale, so onDraw resolves it again, and then redraws.
     */
    var tinted: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            needsTint = true
            invalidate()
        }

    var iem: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            // Only the icon depends on iem, so the cached stroke colour is kept.
            invalidate()
        }

    /**
     * Both sizes are converted from dp to pixels once, at construction.
     */
    private val cornerRadius = 12f * resources.displayMetrics.density
    private val strokeWidth = 1f * resources.displayMetrics.density
    /**
     * Starts true so the first draw resolves the stroke colour.
     */
    private var needsTint = true
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@HeadphoneThumbView.strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        // Skips drawing until the view has been laid out with a non-zero size.
        if (width == 0 || height == 0) return
        if (needsTint) {
            // Keeps the RGB of the ha colour and forces alpha to 0x22 (34 of 255), giving a faint
            // outline; Kotlin applies the infix and/or left to right.
            paint.color = if (tinted) resolveThemeColor(R.attr.ha) and 0x00FFFFFF or 0x22000000
            else resolveThemeColor(R.attr.hp)
            needsTint = false
        }

        val icon = if (iem) R.drawable.mc else R.drawable.o6
        ResourcesCompat.getDrawable(resources, icon, context.theme)?.let { drawable ->
            val size = (20f * resources.displayMetrics.density).toInt()
            val x = (width - size) / 2
            val y = (height - size) / 2
            drawable.setBounds(x, y, x + size, y + size)
            val tint = if (tinted) resolveThemeColor(R.attr.ha) else resolveThemeColor(R.attr.hi)
            drawable.setTint(tint)
            drawable.draw(canvas)
        }

        // The rectangle is inset by half the stroke width so the outline is not clipped at the
        // view edges.
        val strokeOffset = strokeWidth / 2f
        rect.set(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

}
