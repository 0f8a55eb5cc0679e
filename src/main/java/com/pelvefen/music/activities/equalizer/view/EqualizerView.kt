/*
 * Draws a dB grid with level labels and places one BandChangeListener child per band side by side,
 * with a CurveOverlay spanning the same horizontal range. setBands stores the formatted frequency
 * labels and band count, then rebuildBands recreates the children. Until bands are set, drawing
 * and layout do nothing. setBandLevels pushes values into the children. Each child gets an
 * AudioRouteCallback holding its band index as its change handler, and setEnabled applies to
 * present and future bands.
 */
package com.pelvefen.music.activities.equalizer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup

import com.pelvefen.music.R

import java.util.ArrayList
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import unnamed.AudioRouteCallback
import unnamed.BandChangeListener
import unnamed.CamMath
import unnamed.Callback
import androidx.core.graphics.ColorUtils
import unnamed.CoroutineUtils
import unnamed.CurveOverlay
import unnamed.EqualizerListener
import unnamed.ViewHelpers

class EqualizerView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0, 0) {

    /**
     * Stays 0 until setBands runs; while it is 0, rebuildBands, onDraw and onLayout return at
     * once.
     */
    private var bandCount = 0
    var listener: EqualizerListener? = null
    private lateinit var curveOverlay: CurveOverlay
    private val primaryColor = Callback.resolveColor(getContext(), com.pelvefen.music.R.attr.colorPrimary)
    private val secondaryColor = Callback.resolveColor(context, com.pelvefen.music.R.attr.ie)
    private val labelColor = Callback.resolveColor(getContext(), com.pelvefen.music.R.attr.hk)
    private val lineBaseColor = Callback.resolveColor(context, com.pelvefen.music.R.attr.hp)
    private val secondaryTextColor = Callback.resolveColor(context, com.pelvefen.music.R.attr.i9)
    /**
     * These are converted from dp once, at construction. The left inset leaves room for the
     * right-aligned grid labels drawn 6dp to the left of the grid.
     */
    private val leftPadding = ViewHelpers.dpToPixels(36f, context)
    private val topPadding = ViewHelpers.dpToPixels(18f, context)
    private val bottomPadding = ViewHelpers.dpToPixels(38f, context)
    private val rightPadding = ViewHelpers.dpToPixels(16f, context)
    private val labelPadding = ViewHelpers.dpToPixels(18f, context)
    private val labelInset = ViewHelpers.dpToPixels(4f, context)
    /**
     * The grid scale uses only the span between minLevel and maxLevel, while the drawn levels are
     * the fixed gridLevels.
     */
    var minLevel = -12
    var maxLevel = 12
    /**
     * Used for the width onMeasure asks for; the setter requests layout only when the value
     * actually changes.
     */
    var minBandWidth: Int = ViewHelpers.dpToPixels(48f, context).toInt()
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private val bandLabels = ArrayList<String>()
    val bandViews = ArrayList<BandChangeListener>(0)
    private val solidLinePaint: Paint
    private val dashedLinePaint: Paint
    private val labelTypeface = CoroutineUtils.loadFontOrDefault(context, com.pelvefen.music.R.font.roboto_mono, 0)
    private val boldLabelTypeface =
        CoroutineUtils.loadFontOrDefault(context, com.pelvefen.music.R.font.roboto_mono_semibold, 1)
    private val labelPaint: Paint
    /**
     * Drawn in this order, with 0 as the solid line and the rest dashed.
     */
    private val gridLevels = intArrayOf(12, 6, 0, -6, -12)
    private var enabledFlag = true
    /**
     * Band i gets the id bandIdBase + i, so the third band is 1021.
     */
    private val bandIdBase = 1019

    companion object {
        private val DEFAULT_LEVEL = 0
    }

    init {
        // The solid line uses alpha 170 and the dashed lines use 102, so the zero line stands out.
        solidLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = ViewHelpers.dpToPixels(1f, context)
            color = ColorUtils.setAlphaComponent(lineBaseColor, 170)
        }
        dashedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = ViewHelpers.dpToPixels(1f, context)
            color = ColorUtils.setAlphaComponent(lineBaseColor, 102)
            pathEffect = DashPathEffect(floatArrayOf(ViewHelpers.dpToPixels(4f, context), ViewHelpers.dpToPixels(4f, context)), 0f)
        }
        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = ViewHelpers.spToPixels(9f, context)
            textAlign = Paint.Align.RIGHT
            letterSpacing = 0.04f
            color = labelColor
            typeface = labelTypeface
        }
        // A ViewGroup skips onDraw by default; without this call the grid would never be drawn.
        setWillNotDraw(false)
        if (attrs != null) {
            // At construction bandCount is still 0, so rebuildBands returns at once.
            rebuildBands()
        }
    }

    /**
     * Removes every child, including the old overlay, and recreates the bands at progress 0 with
     * the stored enabled state. Their vertical padding matches the grid's top and bottom insets,
     * and the overlay is added last. onLayout later brings each band to the front, which puts the
     * bands above the overlay in drawing order.
     */
    private fun rebuildBands() {
        if (bandCount == 0) return

        removeAllViews()
        bandViews.clear()
        for (i in 0 until bandCount)
            bandViews.add(BandChangeListener(this, context).also {
                it.setBandProgress(0)
                it.isEnabled = enabledFlag
                it.id = bandIdBase + i
                it.setPadding(0, topPadding.toInt(), 0, bottomPadding.toInt())
                it.setOnBandChange(AudioRouteCallback(this, i))
                addView(it)
            })


        // Turning off clipping lets children draw into the padding and beyond their own bounds.
        clipToPadding = false
        clipChildren = false
        curveOverlay = CurveOverlay(this, context)
        addView(curveOverlay)
    }

    /**
     * Reads each child's progress in band order.
     */
    val currentBandValues: List<Int>
        get() = bandViews.map(BandChangeListener::getBandProgress)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (bandCount == 0) return

        val startX = leftPadding
        val endX = width - rightPadding
        val yTop = topPadding
        val yBottom = height - bottomPadding
        // The middle of the grid stands for the midpoint of the level range. Example: with yTop
        // 50, yBottom 250, levels -12 to 12, middleDb is 12 and pixelsPerDb is 200 / 24 ≈ 8.33, so
        // 6 dB falls at y 100 and -12 dB at 250.
        val centerY = (yTop + yBottom) / 2f
        val middleDb = (maxLevel - minLevel).toFloat() / 2f

        // Returns when maxLevel is not above minLevel, before the division by zero or a flipped
        // scale.
        if (middleDb <= 0f) return
        val pixelsPerDb = (yBottom - yTop) / (2 * middleDb)

        for (db in gridLevels) {
            val y = centerY - (db * pixelsPerDb)
            val isZeroLine = db == 0
            val linePaint = if (isZeroLine) solidLinePaint else dashedLinePaint

            canvas.drawLine(startX, y, endX, y, linePaint)

            val label = if (db > 0) CamMath.formatWithSign(db, "+") else db.toString()
            val labelColor = if (isZeroLine) this.labelColor else ColorUtils.setAlphaComponent(this.labelColor, 153)

            // This mutates the shared labelPaint on every pass: the zero line's label gets full
            // color and the others get alpha 153.
            val textPaint = labelPaint.apply { color = labelColor }
            // Since ascent is negative, subtracting half of ascent plus descent centers the text
            // vertically on the line.
            val textY = y - ((textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f)
            canvas.drawText(label, startX - ViewHelpers.dpToPixels(6f, getContext()), textY, textPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (bandCount == 0) return

        val actualLeft = leftPadding.toInt()
        val actualRight = width - rightPadding.toInt()
        val availableWidth = max(actualRight - actualLeft, 0)
        // Splits the width evenly using integer division, and the last band takes the remainder.
        // Example: 301 px across 4 bands gives a spacing of 75, so bands start at offsets 0, 75,
        // 150 and 225, and the last one is 76 wide.
        val spacing = if (bandCount > 0) availableWidth / bandCount else 0

        bandViews.forEachIndexed { index, view ->
            val bandLeft = actualLeft + (index * spacing)
            val bandRight = if (index == bandCount - 1) actualRight else bandLeft + spacing
            view.bringToFront()
            view.layout(bandLeft, 0, bandRight, height)
        }

        curveOverlay.layout(actualLeft, 0, actualRight, height)
        curveOverlay.invalidate()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthSpec)
        var width = MeasureSpec.getSize(widthSpec)
        val startPad = leftPadding.toInt()
        val endPad = rightPadding.toInt()
        val fallbackWidth = startPad + endPad + bandCount * minBandWidth

        // EXACTLY keeps the given width, AT_MOST takes the smaller of the fallback and the limit,
        // and UNSPECIFIED uses the fallback. Example: 36dp + 16dp + 5 × 48dp gives 292dp.
        width = when (widthMode) {
            MeasureSpec.EXACTLY -> width
            MeasureSpec.AT_MOST -> min(fallbackWidth, width).coerceAtLeast(0)
            else -> fallbackWidth
        }

        val finalHeight = getDefaultSize(suggestedMinimumHeight, heightSpec)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        // Children are only capped at the full width here; onLayout sets their real bounds.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)

        bandViews.forEach { it.measure(childWidthSpec, childHeightSpec) }
        // The overlay exists only after rebuildBands has run with at least one band.
        if (::curveOverlay.isInitialized) {
            curveOverlay.measure(childWidthSpec, childHeightSpec)
        }
        setMeasuredDimension(width, finalHeight)
    }

    fun setBandLevels(levels: List<Int>) {
        // Levels are matched to bands by index. Extra levels are ignored, and a shorter list
        // throws IndexOutOfBoundsException.
        bandViews.forEachIndexed { index, view -> view.setBandProgress(levels[index]) }
        if (::curveOverlay.isInitialized)
            curveOverlay.invalidate()
    }

    fun setMax(max: Int) {
    }

    fun setBandListener(bandListener: EqualizerListener?) {
        listener = bandListener
    }

    /**
     * Values of 1000 or more are divided by 1000 and get a "k" suffix, then rounded to whole
     * numbers in the default locale. For example, 60 becomes "60", 14000 becomes "14k" and 3600
     * becomes "4k".
     */
    fun setBands(bands: List<Int>) {
        bandLabels.clear()
        for (freq in bands) {
            var displayFreq = freq.toFloat()
            var unit = ""
            if (displayFreq >= 1000) {
                displayFreq /= 1000
                unit = "k"
            }
            bandLabels.add(java.lang.String.format(Locale.getDefault(), "%.0f", displayFreq) + unit)
        }
        bandCount = bands.size
        rebuildBands()
    }

    override fun setEnabled(enabled: Boolean) {
        // Acts only on a change. It stores the flag for bands created later and redraws both the
        // overlay and the grid.
        if (enabledFlag != enabled) {
            enabledFlag = enabled
            bandViews.forEach { it.isEnabled = enabled }
            if (::curveOverlay.isInitialized)
                curveOverlay.invalidate()
            invalidate()
        }
    }
}
