package com.pelvefen.music.fragments.base

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid layout manager of spanCount columns that survives the adapter changing under a layout
 * pass: the inconsistency RecyclerView reports then is dropped and the next pass lays out again.
 * The callers' second argument (0) sets nothing; the grid scrolls down.
 */
class WrappedGridLayoutManager(spanCount: Int, flags: Int) :
    GridLayoutManager(null as Context?, spanCount, VERTICAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
