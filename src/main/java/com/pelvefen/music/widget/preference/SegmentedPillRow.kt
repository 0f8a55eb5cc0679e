/*
 * Shows a horizontal row of equal-width text tiles, one per PillItem, inside a rounded
 * surface-colored container, and highlights the tile whose key equals selectedKey with a filled
 * rounded background and heavier type. Assigning items, or a different selectedKey, discards and
 * recreates every tile through rebuildPills. A tap on an unselected tile sets selectedKey, which
 * rebuilds the row, and then reports the key through onSelectionChanged; tapping the selected tile
 * does nothing.
 */
package com.pelvefen.music.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvefen.music.R
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import unnamed.FontUtils
import unnamed.OnValueCallback
import unnamed.PillItem
import com.google.android.material.shape.MaterialShapeDrawable as RoundedBackgroundDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.android.material.color.MaterialColors

class SegmentedPillRow(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var items: List<PillItem> = emptyList()
        set(value) { field = value; rebuildPills() }
    var selectedKey: String? = null
        set(value) { if (value != field) { field = value; rebuildPills() } }
    var onSelectionChanged: OnValueCallback? = null

    private val density = resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        val p = (4 * density).toInt()
        setPadding(p, p, p, p)
        // Clipping to the background outline keeps the selected tile's fill inside the row's
        // rounded corners.
        clipToOutline = true
        outlineProvider = ViewOutlineProvider.BACKGROUND
        // 22dp is half of 36dp tiles plus 4dp padding top and bottom, so a row wrapping its tiles
        // gets fully round ends.
        val rowBackground = roundedDrawable(22 * density)
        val ta = context.theme.obtainStyledAttributes(intArrayOf(R.attr.a3t))
        var surfaceColor = Color.BLACK
        try {
            surfaceColor = ta.getColor(0, Color.BLACK)
        } catch (e: Exception) {
            // Keep black when the theme attribute can't be read as a color.
        } finally {
            ta.recycle()
        }
        val elevation = context.resources.getDimension(R.dimen.af1)
        // The surface color gets the elevation overlay for the af1 elevation when the theme calls
        // for one.
        rowBackground.setFillColor(ColorStateList.valueOf(ElevationOverlayProvider(context).compositeOverlayIfNeeded(surfaceColor, elevation)))
        background = rowBackground
    }

    // Shape drawable with all four corners rounded to the given radius and plain edges.
    private fun roundedDrawable(cornerRadius: Float): RoundedBackgroundDrawable {
        val topEdge = EdgeTreatment()
        val rightEdge = EdgeTreatment()
        val bottomEdge = EdgeTreatment()
        val leftEdge = EdgeTreatment()
        val corner = RoundedCornerTreatment()
        val topLeftSize = AbsoluteCornerSize(cornerRadius)
        val topRightSize = AbsoluteCornerSize(cornerRadius)
        val bottomRightSize = AbsoluteCornerSize(cornerRadius)
        val bottomLeftSize = AbsoluteCornerSize(cornerRadius)
        val builder = ShapeAppearanceModel.builder()
        builder.setTopLeftCorner(corner)
        builder.setTopRightCorner(corner)
        builder.setBottomRightCorner(corner)
        builder.setBottomLeftCorner(corner)
        builder.setTopLeftCornerSize(topLeftSize)
        builder.setTopRightCornerSize(topRightSize)
        builder.setBottomRightCornerSize(bottomRightSize)
        builder.setBottomLeftCornerSize(bottomLeftSize)
        builder.setTopEdge(topEdge)
        builder.setRightEdge(rightEdge)
        builder.setBottomEdge(bottomEdge)
        builder.setLeftEdge(leftEdge)
        return RoundedBackgroundDrawable(builder.build())
    }

    private fun rebuildPills() {
        // Old tiles are discarded, so any state set on them directly is lost.
        removeAllViews()
        val primary = MaterialColors.getColor(this, R.attr.i0)
        val secondary = MaterialColors.getColor(this, R.attr.hf)
        val tilePad = (18 * density)
        val pillH = (36 * density).toInt()
        val gap = (4 * density).toInt()

        items.forEachIndexed { index, pill ->
            val selected = pill.key == selectedKey
            val tv = TextView(context).apply {
                text = pill.label
                gravity = Gravity.CENTER
                includeFontPadding = false
                setTextAppearance(R.style.a0u)
                setTextColor(secondary)
                typeface = FontUtils.typefaceWithWeight(context, if (selected) 700 else 500)
                if (selected) {
                    // An 18dp radius on a 36dp-high tile makes a full pill shape.
                    val pillBackground = roundedDrawable(tilePad)
                    pillBackground.setFillColor(ColorStateList.valueOf(primary))
                    background = pillBackground
                } else {
                    background = null
                }
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    if (selectedKey != pill.key) {
                        // selectedKey is set before the callback, so the row is already rebuilt
                        // when the listener runs.
                        selectedKey = pill.key
                        onSelectionChanged?.invoke(pill.key)
                    }
                }
            }
            // Zero width with weight 1 splits the width equally; tiles after the first get a 4dp
            // start gap.
            val lp = LayoutParams(
                0,
                pillH, 1f
            ).apply { if (index > 0) marginStart = gap }
            addView(tv, lp)
        }
    }
}
