/*
 * Draws a row of characters in which each slot either shows a fixed character or rolls through a
 * vertical strip of the digits 0 to 9, centred horizontally in the padded area. onMeasure picks a
 * text size between 30sp and 58sp so the row fits within the available width, capped at 100dp.
 * updateMetrics caches the "0" width, line height and ascent for the current size, and clears the
 * per-character width cache. measureDigit and onDraw compare the size with lastTextSize, so stale
 * metrics are refreshed before use. In onDraw, each slot's widthFactor scales both its advance and
 * its alpha, so slots can fade and collapse.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.View
import kotlin.math.ceil
import kotlin.math.floor
import unnamed.AnimationFrameCallback
import unnamed.BundleUtils
import unnamed.DialItemState
import androidx.core.math.MathUtils as MathHelpers
import unnamed.ViewHelpers

class OdometerTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    val paint: TextPaint
    val minTextSize: Float
    val maxTextSize: Float
    val maxWidth: Float
    var digitWidth = 0f
    var textHeight = 0f
    var ascent = 0f
    val referenceHeight = 104f
    val settleThreshold = 0.002f

    val digitStates = ArrayList<DialItemState>()
    var isAnimating = false
    var frameTime = 0L
    /**
     * The index equals the digit value, so strip row n draws the character n.
     */
    val digitChars = "0123456789".toCharArray()
    /**
     * A reused one-character buffer lets single characters be measured and drawn without building
     * a String.
     */
    val digitBuffer = CharArray(1)
    /**
     * -1 cannot match the positive sizes set in init or onMeasure, so the first measure or draw
     * always runs updateMetrics.
     */
    var lastTextSize = -1f
    /**
     * Holds fixed-character widths that are valid only for lastTextSize; updateMetrics empties it
     * whenever the size changes.
     */
    val widthCache = HashMap<Char, Float>()

    val frameCallback = AnimationFrameCallback(this, 2)

    companion object { const val ZERO = 0 }

    init {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, context.resources.displayMetrics)
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 58f, context.resources.displayMetrics)
        maxWidth = ViewHelpers.dpToPixels(100f, context)
        paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = maxTextSize; typeface = BundleUtils.typeface(context, 800)
            // Tabular figures give every digit the same advance, so a rolling slot sized by "0"
            // fits any digit.
            fontFeatureSettings = "'tnum'"; letterSpacing = -0.04f
        }
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        // Index 0 is the only requested attribute; without a textColor the text is black, and the
        // TypedArray is recycled even if reading fails.
        try { paint.color = ta.getColor(ZERO, Color.BLACK) } finally { ta.recycle() }
    }

    // Rolling digits take the width of "0"; fixed characters are measured once per text size.
    fun measureDigit(d: DialItemState): Float {
        if (d.isRolling) return digitWidth
        val ch = d.digit
        // Refreshing before the cache lookup keeps cached widths tied to the current text size.
        if (paint.textSize != lastTextSize) updateMetrics()
        return widthCache.getOrPut(ch) { digitBuffer[ZERO] = ch; paint.measureText(digitBuffer, ZERO, 1) }
    }

    fun updateMetrics() {
        lastTextSize = paint.textSize
        digitWidth = paint.measureText("0")
        // The ascent is negative, so this sum is the full line height; it is used as the strip row
        // pitch and as the measured height.
        textHeight = paint.fontMetrics.let { it.descent - it.ascent }
        // Negated into a positive top-to-baseline distance.
        ascent = -paint.fontMetrics.ascent
        widthCache.clear()
    }

    public override fun onDraw(canvas: Canvas) {
        val items = digitStates
        if (items.isEmpty()) return
        if (paint.textSize != lastTextSize) updateMetrics()

        val rowH = textHeight; val base = paddingTop + ascent
        // This reduces to width - paddingRight, the right edge of the content area.
        val startX = paddingLeft.toFloat(); val clipRight = startX + (width - paddingRight - startX)
        // The row width sums each slot scaled by its widthFactor, so collapsing slots narrow the
        // row and the centring shifts.
        val totalW = items.fold(0f) { acc, it -> acc + measureDigit(it) * it.widthFactor }
        // Centres the row: with a 200px content width and totalW 150, drawing starts 25px right of
        // paddingLeft.
        var x = startX + (clipRight - startX - totalW) / 2f
        // The paint is shared and its alpha changes per slot, so the original alpha is restored
        // after the loop.
        val alpha = paint.alpha

        items.forEach { d ->
            val w = measureDigit(d); val wf = MathHelpers.clamp(d.widthFactor, 0f, 1f)
            if (wf > 0f) {
                // Fades the slot with its width: wf 0.5 gives alpha 127, which replaces any alpha
                // in the text colour.
                paint.alpha = (wf * 255f).toInt()
                if (d.isRolling) {
                    // Draw the digit strip rows around the current position, clipped to the slot.
                    canvas.save(); canvas.clipRect(x, paddingTop.toFloat(), x + w, paddingTop + rowH)
                    // Shifts the strip up by position rows: position 3.4 with rowH 60 moves it
                    // 204px, so row 3 sits 24px above the slot and row 4 sits 36px below its top.
                    canvas.translate(0f, -d.position * rowH)
                    // Only the one or two rows that bracket the position can show through the
                    // clip; both are clamped into the strip's 0..9 range.
                    val ls = MathHelpers.clamp(floor(d.position).toInt(), 0, 9)
                    val le = MathHelpers.clamp(ceil(d.position).toInt(), 0, 9)
                    for (row in ls..le) canvas.drawText(digitChars, row, 1, x, row * rowH + base, paint)
                    canvas.restore()
                } else {
                    digitBuffer[ZERO] = d.digit; canvas.drawText(digitBuffer, ZERO, 1, x, base, paint)
                }
            }
            // Advances by the scaled width, so a slot with wf 0 takes no space.
            x += wf * w
        }
        paint.alpha = alpha
    }

    public override fun onMeasure(wSpec: Int, hSpec: Int) {
        // With an UNSPECIFIED width only the 100dp cap applies; otherwise the smaller of the spec
        // size and 100dp is used, minus horizontal padding.
        val maxW = minOf(
            if (MeasureSpec.getMode(wSpec) == MeasureSpec.UNSPECIFIED) Float.MAX_VALUE
            else MeasureSpec.getSize(wSpec).toFloat(), maxWidth
        ) - paddingLeft - paddingRight
        // Padding larger than the space would make this negative, which then forces the shrink
        // path to the minimum size.
        val effectiveMaxW = maxW.coerceAtLeast(ZERO.toFloat())

        // Each measure pass restarts from the largest size, so the text can grow again when more
        // space appears.
        paint.textSize = maxTextSize; updateMetrics()
        // The raw total ignores widthFactor and fits the full width of every slot.
        val totalRaw = digitStates.fold(0.0) { acc, d -> acc + measureDigit(d) }.toFloat()

        // Shrink the text so that the digits fit the available width.
        if (totalRaw > effectiveMaxW && totalRaw > 0f) {
            // Scales the size by the ratio of available width to total width, e.g. 150/300 of
            // maxTextSize gives half of it; the 30sp floor means the text may still overflow.
            paint.textSize = MathHelpers.clamp(effectiveMaxW / totalRaw * maxTextSize, minTextSize, maxTextSize)
            updateMetrics()
        }

        // Measured again at the final size, since widths do not scale exactly with text size.
        val total = digitStates.fold(0.0) { acc, d -> acc + measureDigit(d) }.toFloat()
        val width = (ceil(total).toInt() + paddingLeft + paddingRight)
        val height = (ceil(textHeight).toInt() + paddingTop + paddingBottom)
        // resolveSize lets an EXACTLY or AT_MOST spec override the desired size.
        setMeasuredDimension(resolveSize(width, wSpec), resolveSize(height, hSpec))
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isAnimating) return
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        // Clears the animation flag and frame time, so the view holds no animation state after it
        // is detached.
        isAnimating = false; frameTime = 0L
    }
}
