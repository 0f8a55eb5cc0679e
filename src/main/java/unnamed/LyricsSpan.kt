package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/**
 * An LRC time tag shown as a chip: [display] in [timestampColor] on a rounded [chipBackground],
 * [chipWidth] wide at the least, with [chipMargin] before the lyric text. The lyric text keeps
 * [textColor].
 */
class LyricsSpan(
    private val display: String,
    private val textColor: Int,
    private val timestampColor: Int,
    private val chipBackground: Int,
    private val typeface: Typeface,
    private val textSize: Float,
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    private val cornerRadius: Float,
    private val chipMargin: Int,
    private val chipWidth: Int,
) : ReplacementSpan() {
    private fun chipPaint(paint: Paint) = Paint(paint).apply {
        typeface = this@LyricsSpan.typeface
        textSize = this@LyricsSpan.textSize
    }

    private fun chipWidthFor(paint: Paint): Float =
        maxOf(chipPaint(paint).measureText(display) + 2 * horizontalPadding, chipWidth.toFloat())

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (chipWidthFor(paint) + chipMargin).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textPaint = chipPaint(paint)
        val metrics = textPaint.fontMetrics
        val width = chipWidthFor(paint)
        val chipTop = y + metrics.ascent - verticalPadding
        val chipBottom = y + metrics.descent + verticalPadding
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = chipBackground }
        canvas.drawRoundRect(RectF(x, chipTop, x + width, chipBottom), cornerRadius, cornerRadius, background)
        textPaint.color = timestampColor
        val textX = x + (width - textPaint.measureText(display)) / 2f
        canvas.drawText(display, textX, y.toFloat(), textPaint)
        paint.color = textColor
    }
}
