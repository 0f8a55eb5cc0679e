/*
 * Draws an equalizer response across the view: a faint midline at 0, one translucent filled shape
 * per filter band and a stroked line for their sum. setProfile turns each AutoEq filter and each
 * preset shelf band into a FilterCurve via computeResponse, sums them into response and rebuilds
 * combinedPath. onDraw rebuilds the band shapes on every draw but reuses combinedPath, which only
 * setProfile or a size change rebuilds. Values are clamped to ±MAX_DB and mapped linearly onto the
 * height.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.pelvefen.music.R
import com.pelvefen.music.autoeq.AutoEqProfile

import kotlin.math.ln

import unnamed.BiquadType
import unnamed.DimenUtils
import unnamed.EqualizerPreset
import unnamed.FilterCurve
import unnamed.FilterKind as FilterType
import unnamed.FloatArrays
import unnamed.ShelfType
import unnamed.computeResponse
import androidx.core.math.MathUtils

class AutoEqCurveView(
    context: Context, attrs: AttributeSet?,
) : View(context, attrs, 0) {

    /**
     * One curve per profile filter followed by one per preset band; while it is empty onDraw draws
     * only the midline.
     */
    private val filters = ArrayList<FilterCurve>()
    private val response = FloatArray(RESPONSE_POINTS)

    private val bandPath = Path()
    private val combinedPath = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DimenUtils.dpToPixels(2f, context)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    private val gridPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DimenUtils.dpToPixels(1f, context)
        }

    init {
        val primary =
            TypedValue().let {
                if (context.theme.resolveAttribute(R.attr.colorPrimary, it, true)) it.data else Color.WHITE
            }
        linePaint.color = primary
        // The mask keeps the theme colour's RGB and sets alpha to 0x33, giving a faint grid line.
        gridPaint.color =
            TypedValue().let {
                if (context.theme.resolveAttribute(R.attr.colorPrimary, it, true)) it.data else Color.GRAY
            } and 0x33FFFFFF
    }

    /**
     * Shows the summed response of [profile]'s filters and [preset]'s shelf bands. A null
     * [profile] clears the curve.
     */
    fun setProfile(profile: AutoEqProfile?, preset: EqualizerPreset) {
        filters.clear()
        // A null profile zeroes the sum, but with filters empty onDraw returns before the combined
        // path, so only the midline shows.
        if (profile == null) {
            FloatArrays.fillZero(response)
            buildCombinedPath()
            invalidate()
            return
        }
        var index = 0
        for (f in profile.filters) {
            val type =
                when (f.kind) {
                    FilterType.PEAKING -> BiquadType.PEAKING
                    FilterType.LOW_SHELF -> BiquadType.LOW_SHELF
                    FilterType.HIGH_SHELF -> BiquadType.HIGH_SHELF
                }
            val points =
                computeResponse(type, f.freqHz.toFloat(), f.gainDb.toFloat(), f.q.toFloat())
            // Colours cycle, so the ninth filter reuses the first colour.
            filters.add(FilterCurve(points, bandColors[index % bandColors.size]))
            index++
        }
        for (band in preset.bands) {
            // Preset bands are always shelves, computed with Q 0.707 and drawn in one shared
            // colour.
            val type = if (band.type == ShelfType.LOW) BiquadType.LOW_SHELF else BiquadType.HIGH_SHELF
            val points = computeResponse(
                type, band.freqHz.toFloat(), band.gainDb.toFloat(),
                0.707f,
            )
            filters.add(FilterCurve(points, BASS_TREBLE_COLOR))
        }
        // The per-point sum of every curve, profile and preset alike, forms the combined response.
        for (i in 0 until RESPONSE_POINTS) {
            var sum = 0f
            for (f in filters) sum += f.response[i]
            response[i] = sum
        }
        buildCombinedPath()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Path coordinates depend on size, so the combined line is rebuilt here; a setProfile call
        // before layout leaves it empty until this runs.
        buildCombinedPath()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return

        val midY = h / 2f
        canvas.drawLine(0f, midY, w, midY, gridPaint)

        if (filters.isEmpty()) return

        for (filter in filters) {
            val resp = filter.response
            bandPath.rewind()
            // Each band shape starts and ends on the midline, so its fill spans from 0 to the
            // curve.
            bandPath.moveTo(0f, midY)
            for (i in 0 until RESPONSE_POINTS) {
                val x = i.toFloat() / (RESPONSE_POINTS - 1) * w
                // Example with h 200: 5 maps to (10 - 5)/20*200 = 50, and -15 clamps to -10 and
                // maps to 200.
                val y = (MAX_DB - MathUtils.clamp(resp[i], -MAX_DB, MAX_DB)) / (2f * MAX_DB) * h
                bandPath.lineTo(x, y)
            }
            bandPath.lineTo(w, midY)
            bandPath.close()
            // Keeps the band colour's RGB and replaces alpha with 0x52 so overlapping bands stay
            // visible.
            fillPaint.color = filter.color and 0x00FFFFFF or 0x52000000
            canvas.drawPath(bandPath, fillPaint)
        }
        canvas.drawPath(combinedPath, linePaint)
    }

    private fun buildCombinedPath() {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        combinedPath.rewind()
        val resp = response
        if (resp.isEmpty()) return
        // +MAX_DB maps to the top of the view, -MAX_DB to the bottom.
        combinedPath.moveTo(0f, (MAX_DB - MathUtils.clamp(resp[0], -MAX_DB, MAX_DB)) / (2f * MAX_DB) * h)
        for (i in 1 until RESPONSE_POINTS) {
            val x = i.toFloat() / (RESPONSE_POINTS - 1) * w
            val ydB = MathUtils.clamp(resp[i], -MAX_DB, MAX_DB)
            combinedPath.lineTo(x, (MAX_DB - ydB) / (2f * MAX_DB) * h)
        }
    }

    companion object {
        const val RESPONSE_POINTS = 256
        const val MAX_DB = 10f

        /**
         * Natural logs of 20 Hz and 20 kHz.
         */
        val LOG_MIN_FREQUENCY = ln(20.0)
        val LOG_MAX_FREQUENCY = ln(20000.0)

        // Fill colors cycled through for the profile's filter bands.
        val bandColors =
            intArrayOf(
                0xFFE74C5B.toInt(),
                0xFFF08A3A.toInt(),
                0xFFF0C53A.toInt(),
                0xFF3CB778.toInt(),
                0xFF2BB5B5.toInt(),
                0xFF4A8FE7.toInt(),
                0xFF6B5BE7.toInt(),
                0xFFA14AE7.toInt(),
            )
        val BASS_TREBLE_COLOR = 0xFFEC4899.toInt()
    }

}
