package unnamed

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils

/**
 * A seek bar's progress: a rounded track of the given height, filled from the start by the level
 * (0..10000, as SeekBar sets it). The tint colours the fill; the rest of the track is the same
 * colour at a quarter of its alpha.
 */
class SeekBarProgressDrawable(private val trackHeight: Int, color: Int) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        applyColor(color)
    }

    private fun applyColor(color: Int) {
        fillPaint.color = color
        trackPaint.color = ColorUtils.setAlphaComponent(color, android.graphics.Color.alpha(color) / 4)
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        if (tint != null) applyColor(tint.getColorForState(state, tint.defaultColor))
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val top = b.exactCenterY() - trackHeight / 2f
        val radius = trackHeight / 2f
        rect.set(b.left.toFloat(), top, b.right.toFloat(), top + trackHeight)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        rect.right = b.left + b.width() * (level / 10000f)
        if (rect.width() > 0f) canvas.drawRoundRect(rect, radius, radius, fillPaint)
    }

    override fun getIntrinsicHeight(): Int = trackHeight

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        trackPaint.alpha = alpha / 4
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        trackPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
