package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/**
 * An LRC time tag drawn as it is typed, in its own colour, typeface and size, taking at least
 * [minWidth] pixels so the lyric text after the tags lines up.
 */
class TimestampSpan(
    private val color: Int,
    private val typeface: Typeface,
    private val textSize: Float,
    private val minWidth: Int,
) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val measuring = Paint(paint).apply { typeface = this@TimestampSpan.typeface; textSize = this@TimestampSpan.textSize }
        return maxOf(measuring.measureText(text, start, end).toInt(), minWidth)
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawing = Paint(paint).apply {
            color = this@TimestampSpan.color
            typeface = this@TimestampSpan.typeface
            textSize = this@TimestampSpan.textSize
        }
        canvas.drawText(text, start, end, x, y.toFloat(), drawing)
    }
}
