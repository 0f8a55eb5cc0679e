/*
 * Computes per-item insets for a RecyclerView grid: header rows of a HeaderFooterRecyclerAdapter
 * and single-span layouts get zero side insets, while other items get left, right or split quarter
 * spacing by column, with top and bottom set to zero.
 */
package com.pelvefen.music.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.adapter.HeaderFooterRecyclerAdapter
import kotlin.math.roundToInt

class GridSpacingItemDecoration(spacingVal: Float, context: Context) : RecyclerView.ItemDecoration() {

    private val spanCount: Int = context.resources.getInteger(R.integer.i)
    private val spacing: Int = spacingVal.roundToInt()
    private val halfSpacing: Int = (spacingVal / 2).roundToInt()
    /**
     * Integer division after rounding: spacingVal 10 gives half 5 and quarter 2.
     */
    private val quarterSpacing: Int = halfSpacing / 2
    private var context: Context = context

    override fun getItemOffsets(
        rect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)
        val itemPosition = holder.absoluteAdapterPosition

        var headerCount = 0

        if (parent.adapter is HeaderFooterRecyclerAdapter) {
            val headerFooterRecyclerAdapter = parent.adapter as HeaderFooterRecyclerAdapter
            headerCount = headerFooterRecyclerAdapter.getHeaderCount()
        }

        // The cast fails unless the grid uses a GridLayoutManager; its span count only gates the
        // single-span case.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val widthDivisor = layoutManager.spanCount
        // Header items get no horizontal spacing
        if (widthDivisor == 1 || itemPosition < headerCount) {
            rect.left = 0
            rect.right = 0
            rect.bottom = 0
            return
        }

        // Columns come from the resource span count, offset past headers: one header, span 3,
        // position 5 gives column 1.
        val column = (itemPosition - headerCount) % spanCount
        when (column) {
            0 -> {
                rect.left = spacing
                rect.right = 0
            }
            1 -> {
                rect.right = spacing
                rect.left = 0
            }
            else -> {
                rect.left = quarterSpacing
                rect.right = quarterSpacing
            }
        }
        rect.bottom = 0
        rect.top = 0
    }
}
